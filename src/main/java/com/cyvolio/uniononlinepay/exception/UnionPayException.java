/*
 * Checked exception carrying a return code beside its message; the UnionPayRes constructor copies
 * both code and message from that constant.
 */
package com.cyvolio.uniononlinepay.exception;

import com.cyvolio.uniononlinepay.constant.UnionPayRes;

/**
 * 银联支付异常，带有返回码
 */
public class UnionPayException extends Exception {

	private static final long serialVersionUID = 1L;

	/** 返回码 */
	private String code;

	public UnionPayException(UnionPayRes res) {
		this(res.getCode(), res.getMsg());
	}

	public UnionPayException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
