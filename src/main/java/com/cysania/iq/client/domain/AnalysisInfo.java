/*
 * Holds six String values with getters only; the no-arg constructor sets nothing and there are no
 * setters, so the package-private fields stay null unless code in the same package assigns them.
 */
package com.cysania.iq.client.domain;

public class AnalysisInfo {
    String isLimit, isPaid, multiple, status, type, pay;

    public AnalysisInfo() {
        super();
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getPay() {
        return pay;
    }

    public String getIsLimit() {
        return isLimit;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getMultiple() {
        return multiple;
    }

}
