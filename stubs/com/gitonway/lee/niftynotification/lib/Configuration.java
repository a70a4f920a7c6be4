// Stand-in for NiftyNotification's Configuration: how long a notice stays (ms; 0 or less: until removeSticky()).
package com.gitonway.lee.niftynotification.lib;

public class Configuration {

    final long displayDuration;

    private Configuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public static class Builder {

        private long mDisplayDuration = 1500;

        public Builder setDispalyDuration(long displayDuration) {
            mDisplayDuration = displayDuration;
            return this;
        }

        public Configuration build() {
            return new Configuration(mDisplayDuration);
        }
    }
}
