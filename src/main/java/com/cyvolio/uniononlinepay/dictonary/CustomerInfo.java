/*
 * Holds customer verification details in eight numbered String fields. Their meaning comes only
 * from the field comments: verification type, phone number, ID type, ID number, name, and three
 * reserved slots. Each field has a plain getter and setter with no validation, and toString prints
 * all eight in number order.
 */
package com.cyvolio.uniononlinepay.dictonary;

/**
 * 用户详细信息
 */
public class CustomerInfo {

	/** 客户认证类型 */
	private String customerInfo01;
	
	/** 认证支付的手机号 */
	private String customerInfo02;
	
	/** 证件类型 */
	private String customerInfo03;
	
	/** 证件号 */
	private String customerInfo04;
	
	/** 姓名 */
	private String customerInfo05;
	
	/** 保留域1 */
	private String customerInfo06;
	
	/** 保留域2 */
	private String customerInfo07;
	
	/** 保留域3 */
	private String customerInfo08;

	/**
	 * Each getter returns null until the matching setter is called, because nothing here sets
	 * defaults.
	 */
	public String getCustomerInfo01() {
		return customerInfo01;
	}

	public void setCustomerInfo01(String customerInfo01) {
		this.customerInfo01 = customerInfo01;
	}

	public String getCustomerInfo02() {
		return customerInfo02;
	}

	public void setCustomerInfo02(String customerInfo02) {
		this.customerInfo02 = customerInfo02;
	}

	public String getCustomerInfo03() {
		return customerInfo03;
	}

	public void setCustomerInfo03(String customerInfo03) {
		this.customerInfo03 = customerInfo03;
	}

	public String getCustomerInfo04() {
		return customerInfo04;
	}

	public void setCustomerInfo04(String customerInfo04) {
		this.customerInfo04 = customerInfo04;
	}

	public String getCustomerInfo05() {
		return customerInfo05;
	}

	public void setCustomerInfo05(String customerInfo05) {
		this.customerInfo05 = customerInfo05;
	}

	public String getCustomerInfo06() {
		return customerInfo06;
	}

	/**
	 * Fields 06 to 08 are reserved, yet they are stored and printed just like the others.
	 */
	public void setCustomerInfo06(String customerInfo06) {
		this.customerInfo06 = customerInfo06;
	}

	public String getCustomerInfo07() {
		return customerInfo07;
	}

	public void setCustomerInfo07(String customerInfo07) {
		this.customerInfo07 = customerInfo07;
	}

	public String getCustomerInfo08() {
		return customerInfo08;
	}

	public void setCustomerInfo08(String customerInfo08) {
		this.customerInfo08 = customerInfo08;
	}

	/**
	 * Unlike BindInfo, this prints every field, so the output includes the ID number, name and
	 * phone exactly as they were set.
	 */
	@Override
	public String toString() {
		return "CustomerInfo [customerInfo01=" + customerInfo01 + ", customerInfo02=" + customerInfo02 + ", customerInfo03=" + customerInfo03 + ", customerInfo04=" + customerInfo04 + ", customerInfo05=" + customerInfo05 + ", customerInfo06=" + customerInfo06 + ", customerInfo07=" + customerInfo07 + ", customerInfo08=" + customerInfo08 + "]";
	}
}
