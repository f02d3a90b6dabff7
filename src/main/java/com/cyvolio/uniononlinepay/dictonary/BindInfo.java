/*
 * Plain holder for one bound card's attributes, with a getter and setter for each field and no
 * checks. Every field is a String, so the bind time and the codes are kept exactly as they were
 * set.
 */
package com.cyvolio.uniononlinepay.dictonary;

/**
 * 绑卡ID对应的卡号等属性信息
 */
public class BindInfo {

	/** 绑定ID */
	private String bindid;

	/** 手机号 */
	private String mobile;

	/** 银行卡号 */
	private String acctno;

	/** 发卡行代码 */
	private String issueCode;

	/** 卡类型 */
	private String acctType;

	/** 绑定时间 */
	private String bindtime;

	/** 交易状态 */
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBindtime() {
		return bindtime;
	}

	public void setBindtime(String bindtime) {
		this.bindtime = bindtime;
	}

	public String getAcctType() {
		return acctType;
	}

	public void setAcctType(String acctType) {
		this.acctType = acctType;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public String getBindid() {
		return bindid;
	}

	public void setBindid(String bindid) {
		this.bindid = bindid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAcctno() {
		return acctno;
	}

	public void setAcctno(String acctno) {
		this.acctno = acctno;
	}

	/**
	 * status is left out, so it never appears in this output even when it is set. All other fields
	 * are printed in order, including the full card number and mobile number.
	 */
	@Override
	public String toString() {
		return "BindInfo [bindid=" + bindid + ", mobile=" + mobile + ", acctno=" + acctno + ", issueCode=" + issueCode + ", acctType="
				+ acctType + ", bindtime=" + bindtime + "]";
	}

}
