/*
 * Read-only shape of the home banner answer: status fields plus one entry per banner with id,
 * image, type, product id and link. Every value stays a string, so any numeric id or type must be
 * converted by the caller. The JSON keys must match the field names exactly.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.util.List;

public class HomeBannerRes {

    private boolean isok;
    private String info;
    private List<DatasBean> datas;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String SAS_ID;
        private String SAS_Image;
        private String SAS_Type;
        private String SAS_PID;
        private String SAS_Link;

        public String getSAS_ID() {
            return SAS_ID;
        }

        public String getSAS_Image() {
            return SAS_Image;
        }

        public String getSAS_Type() {
            return SAS_Type;
        }

        public String getSAS_PID() {
            return SAS_PID;
        }

        public String getSAS_Link() {
            return SAS_Link;
        }
    }
}
