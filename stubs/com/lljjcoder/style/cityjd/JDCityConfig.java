// Stand-in for the city picker (com.lljjcoder), not served by the registry: the app only builds an
// unused config.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
