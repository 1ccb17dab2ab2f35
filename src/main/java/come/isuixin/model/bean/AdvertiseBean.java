/*
 * Serializable holder for a startup advertisement. The outer bean wraps a single StartupBean,
 * which carries a name, an id, a logo address and a jump type with its parameter. Both levels
 * implement Serializable, so the whole object can be written out in one go.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {
    /**
     * Null until setStartup is called; getStartup returns it unchanged.
     */
    private StartupBean startup;

    public StartupBean getStartup() {
        return startup;
    }

    public void setStartup(StartupBean startup) {
        this.startup = startup;
    }

    public static class StartupBean implements Serializable {
        private String jumpParameter;
        /**
         * int fields read 0 until set, so an unset jumpType or startupId looks the same as a real
         * 0.
         */
        private int jumpType;
        private String logoAddress;
        private int startupId;
        private String startupName;

        public String getJumpParameter() {
            return jumpParameter;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getLogoAddress() {
            return logoAddress;
        }

        public int getStartupId() {
            return startupId;
        }

        public String getStartupName() {
            return startupName;
        }

        public void setJumpParameter(String jumpParameter) {
            this.jumpParameter = jumpParameter;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setLogoAddress(String logoAddress) {
            this.logoAddress = logoAddress;
        }

        public void setStartupId(int startupId) {
            this.startupId = startupId;
        }

        public void setStartupName(String startupName) {
            this.startupName = startupName;
        }
    }
}
