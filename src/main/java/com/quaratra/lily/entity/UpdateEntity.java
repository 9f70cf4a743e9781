package com.quaratra.lily.entity;

/**
 * Reply of the version check: {"code", "msg", "data": {appVersion, appDesc, appLen, appForce,
 * appLink}}.
 */
public class UpdateEntity {

    public String msg;
    private UpdateData data;

    public UpdateData getData() {
        return data;
    }

    /**
     * Latest version on the server.
     */
    public static class UpdateData {
        /**
         * Version name, e.g. "1.2.0".
         */
        private String appVersion;
        /**
         * Release notes. A literal "\n" pair marks a line break.
         */
        private String appDesc;
        /**
         * Apk size in bytes as text. "0" means no update is offered.
         */
        private String appLen;
        /**
         * "0" forced, "1" optional, "2" silent (no dialog).
         */
        public String appForce;
        /**
         * Download path or URL of the apk.
         */
        private String appLink;

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public String getAppLen() {
            return appLen;
        }

        public String getAppForce() {
            return appForce;
        }

        public String getAppLink() {
            return appLink;
        }
    }
}
