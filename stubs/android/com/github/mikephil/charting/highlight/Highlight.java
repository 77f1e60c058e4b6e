// Stand-in for MPAndroidChart's Highlight: handed to onValueSelected with the tapped value; the app reads nothing from it.
package com.github.mikephil.charting.highlight;

/**
 * Carries nothing, unlike the library's Highlight, which holds the selected x, y and data set
 * index.
 */
public class Highlight {
}
