package com.tortelio.satfinder.ui.settings;

/**
 * Immutable event carrying a logout flag; SettingsActivity posts it through EventBus.
 */
public class LogoutEvent {
    private final boolean isLogout;

    public LogoutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public boolean isLogout() {
        return isLogout;
    }
}
