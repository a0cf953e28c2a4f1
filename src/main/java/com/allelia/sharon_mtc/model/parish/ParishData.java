/*
 * Wraps one parish record under an int status. Parish holds nineteen string fields, read only
 * through getters: contact data, two ids, the metropolitan and diocesan bishop with their image
 * fields, a picture, coordinates and a last_modified stamp.
 */
package com.allelia.sharon_mtc.model.parish;

public class ParishData {
    private int status;
    private Parish parish;

    public int getStatus() {
        return status;
    }

    public Parish getParish() {
        return parish;
    }

    public static class Parish {
        private String id;
        private String name;
        /**
         * Ids only; the matching person records are not held here.
         */
        private String vichar_id;
        private String asst_vichar_id;
        private String address;
        private String parish_pic;
        private String email;
        private String website;
        /**
         * Four separate phone strings rather than a list, so a screen that shows them together
         * must join them itself.
         */
        private String phone1;
        private String phone2;
        private String landline1;
        private String landline2;
        private String metropolitan;
        private String diocesan_bishop;
        private String metropolitan_img;
        private String diocesan_bishop_img;
        /**
         * Coordinates stay strings and must be parsed before use, e.g. with Double.parseDouble,
         * which throws NumberFormatException on non-numeric text.
         */
        private String latitude;
        private String longitude;
        /**
         * A string stamp, kept apart from ModifiedData's parish date. This class does not compare
         * the two.
         */
        private String last_modified;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVichar_id() {
            return vichar_id;
        }

        public String getAsst_vichar_id() {
            return asst_vichar_id;
        }

        public String getAddress() {
            return address;
        }

        public String getParish_pic() {
            return parish_pic;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getLandline1() {
            return landline1;
        }

        public String getLandline2() {
            return landline2;
        }

        public String getMetropolitan() {
            return metropolitan;
        }

        public String getDiocesan_bishop() {
            return diocesan_bishop;
        }

        public String getMetropolitan_img() {
            return metropolitan_img;
        }

        public String getDiocesan_bishop_img() {
            return diocesan_bishop_img;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLast_modified() {
            return last_modified;
        }
    }
}
