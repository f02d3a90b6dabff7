package com.cyvolio.uniononlinepay.constant;

/**
 * 银联支付预定义参数
 */
public class UnionPayFaces {

	/** 模版文件存放的包路径 */
	public static final String FACEPACKAGE = "com/cyvolio/uniononlinepay/xml/";

	/** 普通消费请求报文模版文件名 */
	public final static String UNIONPAY_CONSUME_REQ = "unionpayConsumeReq.xml";

	/** 绑卡消费请求报文模版文件名 */
	public final static String UNIONPAY_BINDCONSUME_REQ = "unionpayBindConsumeReq.xml";

	/** 发送短信验证码请求报文模版文件名 */
	public final static String UNIONPAY_SENDMSG_REQ = "unionpaySendmsgReq.xml";

	/** 绑卡请求报文模版文件名 */
	public final static String UNIONPAY_BIND_REQ = "unionpayBindReq.xml";

	/** 解绑卡请求报文模版文件名 */
	public final static String UNIONPAY_UNBIND_REQ = "unionpayUnBindReq.xml";

	/** 绑定查询请求报文模版文件名 */
	public final static String UNIONPAY_BINDQUERY_REQ = "unionpayBindQueryReq.xml";

	/** 消费查询请求报文模版文件名 */
	public final static String UNIONPAY_CONSUMEQUERY_REQ = "unionpayConsumeQuery.xml";

	/** 文件传输请求报文模版文件名 */
	public final static String UNIONPAY_FILETRANS_REQ = "unionpayFileTransReq.xml";

	/** 商户号 */
	public static final String MERID = "MERCHANT_ID_PLACEHOLDER";

	/** 商户名称 */
	public static final String MERNAME = "示例商户";

	/** 商户地址 */
	public static final String MERADDR = "示例商户";

}
