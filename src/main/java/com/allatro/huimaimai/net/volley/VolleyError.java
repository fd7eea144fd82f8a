package com.allatro.huimaimai.net.volley;

/**
 * @描述 网络请求失败
 */
public class VolleyError extends Exception {
    /**
     * The HTTP status code, or 0 when no response arrived.
     */
    public final int statusCode;

    public VolleyError(String message) {
        this(message, 0, null);
    }

    public VolleyError(Throwable cause) {
        this(cause == null ? null : cause.getMessage(), 0, cause);
    }

    public VolleyError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
