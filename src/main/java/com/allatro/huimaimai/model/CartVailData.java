/*
 * Carries the result of a cart validation: an overall error flag, a summary message, and a list of
 * per-product errors, each naming a product by proId and proName with an errorType code and
 * message text. The flag and the list are set independently, so a reader of the list can't rely on
 * isHaveError alone, and errors is null if it was never set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CartVailData implements Serializable {

    private boolean isHaveError;

    private String errorMsg;

    private ArrayList<ErrorsDTO> errors;

    public boolean isHaveError() {
        return isHaveError;
    }

    public void setHaveError(boolean haveError) {
        isHaveError = haveError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ArrayList<ErrorsDTO> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<ErrorsDTO> errors) {
        this.errors = errors;
    }

    /**
     * Static, so it can be built without an outer instance; it is Serializable too, which Java
     * serialization of the outer errors list needs.
     */
    public static class ErrorsDTO implements Serializable {
        private int proId;

        private int errorType;

        private String proName;

        private String error;

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public int getErrorType() {
            return errorType;
        }

        public void setErrorType(int errorType) {
            this.errorType = errorType;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
