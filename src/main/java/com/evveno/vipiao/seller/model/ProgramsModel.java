/*
 * Reply shape for one page of programs: data holds the program list and its pagination, which
 * HomeTicketVModel reads to fill its list and to report the total.
 */
package com.evveno.vipiao.seller.model;

import java.util.List;

public class ProgramsModel extends BaseModel {
    private Body data;

    public Body getData() {
        return data;
    }

    public void setData(Body data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ProgramDetailModel{" +
                "data=" + data +
                '}';
    }

    public static class Body {
        private List<ProgramDataItem> programs;
        private PaginationModel pagination;

        /**
         * Prints only the program list; pagination is left out of the text.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "program=" + programs +
                    '}';
        }

        public PaginationModel getPagination() {
            return pagination;
        }

        public void setPagination(PaginationModel pagination) {
            this.pagination = pagination;
        }

        public List<ProgramDataItem> getPrograms() {
            return programs;
        }

        public void setPrograms(List<ProgramDataItem> programs) {
            this.programs = programs;
        }
    }


}
