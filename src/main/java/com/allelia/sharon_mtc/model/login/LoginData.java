/*
 * Holds a login reply: a status and a message as strings and, in Data, the member's ids, name,
 * phone, prayer group, two photo fields and session id. Both classes expose only getters.
 */
package com.allelia.sharon_mtc.model.login;

public class LoginData {
    /**
     * A string here, whereas ModifiedData, NewsEventResponse and ParishData keep status as an int.
     */
    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be created without an enclosing LoginData instance.
     */
    public static class Data {
        private String id;
        private String headid;
        private String name;
        private String phone;
        private String prayer_group_name;
        private String prayer_group;
        private String profile_pic;
        private String family_photo;
        private String session_id;

        public String getId() {
            return id;
        }

        public String getHeadid() {
            return headid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrayer_group_name() {
            return prayer_group_name;
        }

        public String getPrayer_group() {
            return prayer_group;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getFamily_photo() {
            return family_photo;
        }

        public String getSession_id() {
            return session_id;
        }
    }
}
