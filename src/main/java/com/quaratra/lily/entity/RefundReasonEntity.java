package com.quaratra.lily.entity;

import java.util.List;

/**
 * The refund screen's choices (data of /app/user/getRefundReason): the refund kinds
 * (refundReason), the reasons (refundReasonDt) and the instruction text under them.
 */
public class RefundReasonEntity {

    private String refundInstruction;
    private List<ReasonBean> refundReason;
    private List<ReasonBean> refundReasonDt;

    public String getRefundInstruction() {
        return refundInstruction;
    }

    public List<ReasonBean> getRefundReason() {
        return refundReason;
    }

    public List<ReasonBean> getRefundReasonDt() {
        return refundReasonDt;
    }

    /** One choice: its id and its text. */
    public static class ReasonBean {
        private String refundReasonId;
        private String refundReasonName;

        public String getRefundReasonId() {
            return refundReasonId;
        }

        public String getRefundReasonName() {
            return refundReasonName;
        }
    }
}
