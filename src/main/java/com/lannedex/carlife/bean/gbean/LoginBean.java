/*
 * Login answer: the shared status fields plus a session record holding a token, user name and
 * telephone number, all set and read through plain getters and setters with no checks. The nested
 * record is Serializable alongside BaseBean, so the whole answer can be stored and read back as
 * one object.
 */
package com.lannedex.carlife.bean.gbean;

import java.io.Serializable;

/**
 * The session sits under data, which is null unless set. Stored whole in SPUtils, so all of it is
 * Serializable.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so serialising it carries no reference to an enclosing LoginBean.
     */
    public static class DataBean implements Serializable {

        private String sessionToken;
        private String userName;
        private String telephone;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserName() {
            return userName;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
