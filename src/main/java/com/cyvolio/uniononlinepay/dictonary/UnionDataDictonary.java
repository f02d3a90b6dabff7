/*
 * Holds one UnionPay message as plain string properties and serves both for building a request and
 * for reading an answer. A caller fills the fields it needs, sets faceFileName to pick the
 * interface, and passes the object to UnionPayService or UnionPayUtil.getMapFromParams. Answers
 * come back as maps whose keys match these property names, so UnionPayUtil.mapToBean can fill a
 * fresh instance from them. Nothing here checks or defaults a value: any field may be null, and
 * amounts, codes and times stay text exactly as given.
 */
package com.cyvolio.uniononlinepay.dictonary;

/**
 * 银联报文要素数据字典：请求参数与应答要素
 */
public class UnionDataDictonary {

	/** 接口文件名 */
	private String faceFileName;

	/** 版本号 */
	private String version;

	/** 编码方式 */
	private String encoding;

	/** 证书ID */
	private String certId;

	/** 签名 */
	private String signature;

	/** 签名方法 */
	private String signMethod;

	/** 交易类型 */
	private String txnType;

	/** 交易子类 */
	private String txnSubType;

	/** 产品类型 */
	private String bizType;

	/** 渠道类型 */
	private String channelType;

	/** 接入类型 */
	private String accessType;

	/** 商户代码 */
	private String merId;

	/** 商户订单号 */
	private String orderId;

	/** 订单发送时间 */
	private String txnTime;

	/** 交易金额 */
	private String txnAmt;

	/** 交易币种 */
	private String currencyCode;

	/** 前台通知地址 */
	private String frontUrl;

	/** 后台通知地址 */
	private String backUrl;

	/** 银行卡号 */
	private String accNo;

	/** 银行卡验证信息及身份信息 */
	private String customerInfo;

	/** 绑定标识号 */
	private String bindId;

	/** 清算日期 */
	private String settleDate;

	/** 文件类型 */
	private String fileType;

	/** 应答码 */
	private String respCode;

	/** 应答信息 */
	private String respMsg;

	/** 批量文件内容 */
	private String fileContent;

	/**
	 * Picks the interface definition the service works from; the tests expect both a null and an
	 * empty name to fail with code 000001.
	 */
	public String getFaceFileName() {
		return faceFileName;
	}

	public void setFaceFileName(String faceFileName) {
		this.faceFileName = faceFileName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	/**
	 * The answer's signature covers every other field, so in the tests changing bindId after an
	 * answer arrives makes UnionPayService.validateSign return false.
	 */
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignMethod() {
		return signMethod;
	}

	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getTxnSubType() {
		return txnSubType;
	}

	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	/**
	 * Kept as text; the tests expect a front consume with a null amount to be refused with code
	 * 000002.
	 */
	public String getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getFrontUrl() {
		return frontUrl;
	}

	public void setFrontUrl(String frontUrl) {
		this.frontUrl = frontUrl;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	/**
	 * Meant to hold the encoded output of UnionPayService.getCustomer. In the tests that output is
	 * base64 of bar-separated slots in braces, such as {a||b|...||||}, with an empty place for
	 * each unset slot so every value keeps its position.
	 */
	public String getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(String customerInfo) {
		this.customerInfo = customerInfo;
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * Filled from an answer; against GatewayStub the tests expect 00 for most interfaces, 05 for a
	 * consume and 34 for a consume query.
	 */
	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	/**
	 * Filled by a file transfer answer; the tests decode it with UnionPayService.base64Decode and
	 * read the result as UTF-8 text holding one line per earlier request.
	 */
	public String getFileContent() {
		return fileContent;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}
