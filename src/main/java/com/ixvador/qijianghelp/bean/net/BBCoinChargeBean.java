/*
 * Describes the choices on a charge screen: a list of charge options and a list of payment types.
 * Each entry in either list carries a local selected flag with a setter, so the screen can mark
 * the user's pick.
 */
package com.ixvador.qijianghelp.bean.net;

import java.util.List;

public class BBCoinChargeBean {
    private List<ChargeBean> chargeList;
    private List<PayTypeBean> payType;

    public List<ChargeBean> getChargeList() {
        return chargeList;
    }

    public List<PayTypeBean> getPayType() {
        return payType;
    }

    public static class ChargeBean {
        private String id;
        /**
         * credit is a string, so callers must parse it before doing any arithmetic.
         */
        private String credit;
        private String title;
        /**
         * selected defaults to false, and nothing here keeps only one entry selected, so a caller
         * wanting a single choice must clear the others.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getCredit() {
            return credit;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * PayTypeBean mirrors ChargeBean, with a code and an icon in place of an id and a credit.
     */
    public static class PayTypeBean {
        private String code;
        private String title;
        private String icon;
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
