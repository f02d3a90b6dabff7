/*
 * Exercises UnionPayService, UnionPayUtil, UnionPayRes and FaceFileReader end to end against a
 * local GatewayStub HTTP server that is started once for the whole class. Each test builds its
 * message with order() and picks the interface through the face file name. The server is shared
 * and logs every validly signed request it takes. That log appears in any test's file transfer
 * answer, so assertions on the file only check that lines are present.
 */
package com.cyvolio.uniononlinepay.service;

import com.cyvolio.uniononlinepay.constant.UnionPayFaces;
import com.cyvolio.uniononlinepay.constant.UnionPayProp;
import com.cyvolio.uniononlinepay.constant.UnionPayRes;
import com.cyvolio.uniononlinepay.dictonary.CustomerInfo;
import com.cyvolio.uniononlinepay.dictonary.UnionDataDictonary;
import com.cyvolio.uniononlinepay.exception.UnionPayException;
import com.cyvolio.uniononlinepay.util.FaceFileReader;
import com.cyvolio.uniononlinepay.util.UnionPayUtil;
import com.sun.net.httpserver.HttpServer;
import com.unionpay.gateway.GatewayStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class UnionPayServiceTest {

    private static HttpServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        // Port 0 makes GatewayStub listen on the port of the mpi.properties gateway addresses, so
        // the service's configured URLs reach it.
        gateway = GatewayStub.start(0);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop(0);
    }

    /**
     * Fills every field the tested interfaces use, whether required or not; customerInfo gets only
     * slot 02, encoded through UnionPayService.getCustomer.
     */
    private static UnionDataDictonary order(String faceFileName, String orderId) {
        CustomerInfo customer = new CustomerInfo();
        customer.setCustomerInfo02("13800000000");
        UnionDataDictonary data = new UnionDataDictonary();
        data.setFaceFileName(faceFileName);
        data.setMerId(UnionPayFaces.MERID);
        data.setOrderId(orderId);
        data.setTxnTime("20261217100000");
        data.setTxnAmt("100");
        data.setFrontUrl("http://127.0.0.1/front");
        data.setBackUrl("http://127.0.0.1/back");
        data.setAccNo("6216261000000000018");
        data.setCustomerInfo(UnionPayService.getCustomer(customer));
        data.setBindId("B01");
        data.setSettleDate("1217");
        return data;
    }

    @Test
    public void frontConsumeIsSignedForTheFrontAddress() throws Exception {
        Map<String, String> fields = UnionPayService.redService(order(UnionPayFaces.UNIONPAY_CONSUME_REQ, "F01"));
        // action is removed so only the message fields are posted; it must equal the configured
        // front address.
        String action = fields.remove("action");
        assertEquals(UnionPayProp.getProperties("mpi.frontTransUrl"), action);
        // GatewayStub answers 05 only to a validly signed request of txnType 01, so this shows
        // redService's fields pass its signature check.
        assertEquals("05", UnionPayUtil.unionHttpPost(action, fields, "UTF-8").get("respCode"));
    }

    @Test
    public void backTransactionsAnswerWithTheOrderSent() throws Exception {
        // GatewayStub answers 05 to txnType 01, 34 to txnType 00 and 00 to other signed requests,
        // so these pairs also pin each interface's txnType.
        String[][] cases = {{UnionPayFaces.UNIONPAY_SENDMSG_REQ, "00"}, {UnionPayFaces.UNIONPAY_BIND_REQ, "00"},
                {UnionPayFaces.UNIONPAY_BINDCONSUME_REQ, "05"}, {UnionPayFaces.UNIONPAY_UNBIND_REQ, "00"},
                {UnionPayFaces.UNIONPAY_BINDQUERY_REQ, "00"}, {UnionPayFaces.UNIONPAY_CONSUMEQUERY_REQ, "34"}};
        for (int i = 0; i < cases.length; i++) {
            Map<String, String> answer = UnionPayService.dirServiceRes(order(cases[i][0], "D0" + i));
            assertEquals(cases[i][0], cases[i][1], answer.get("respCode"));
            assertEquals("D0" + i, answer.get("orderId"));
        }
        // Sent last, so the server's log already holds D00 to D05.
        Map<String, String> file = UnionPayService.dirServiceRes(order(UnionPayFaces.UNIONPAY_FILETRANS_REQ, "D09"));
        assertEquals("00", file.get("respCode"));
        String content = new String(UnionPayService.base64Decode(file.get("fileContent")), "UTF-8");
        // contains rather than equality, because the log also holds requests from other tests in
        // whatever order they ran.
        for (int i = 0; i < cases.length; i++) {
            assertTrue(content, content.contains("D0" + i + ","));
        }
    }

    @Test
    public void errorPathsCarryTheirCodes() throws Exception {
        for (String name : new String[] {null, ""}) {
            UnionPayException e = assertThrows(UnionPayException.class, () -> UnionPayService.dirServiceRes(order(name, "E01")));
            assertEquals("000001", e.getCode());
        }
        UnionDataDictonary noAmount = order(UnionPayFaces.UNIONPAY_CONSUME_REQ, "E02");
        noAmount.setTxnAmt(null);
        assertEquals("000002", assertThrows(UnionPayException.class, () -> UnionPayService.redService(noAmount)).getCode());
        // Unsigned fields are enough: GatewayStub answers 404 to any path outside mpi.properties
        // before reading the body, and unionHttpPost must turn that into 000003.
        Map<String, String> fields = UnionPayUtil.getMapFromParams(order(UnionPayFaces.UNIONPAY_BIND_REQ, "E03"));
        String unserved = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/gateway/none";
        assertEquals("000003", assertThrows(UnionPayException.class, () -> UnionPayUtil.unionHttpPost(unserved, fields, "UTF-8")).getCode());
    }

    @Test
    public void validateSignFailsOnceAFieldChanges() throws Exception {
        Map<String, String> answer = UnionPayService.dirServiceRes(order(UnionPayFaces.UNIONPAY_BINDQUERY_REQ, "V01"));
        assertTrue(UnionPayService.validateSign(answer));
        answer.put("bindId", "B02");
        assertFalse(UnionPayService.validateSign(answer));
    }

    @Test
    public void answerMapsToTheDictionary() throws Exception {
        Map<String, String> answer = UnionPayService.dirServiceRes(order(UnionPayFaces.UNIONPAY_UNBIND_REQ, "M01"));
        UnionDataDictonary bean = (UnionDataDictonary) UnionPayUtil.mapToBean(answer, UnionDataDictonary.class);
        assertEquals("00", bean.getRespCode());
        assertEquals("M01", bean.getOrderId());
    }

    @Test
    public void customerInfoKeepsEverySlot() throws Exception {
        CustomerInfo customer = new CustomerInfo();
        customer.setCustomerInfo01("a");
        customer.setCustomerInfo03("b");
        customer.setCustomerInfo04("110101199001011234");
        // The finally restores System.err even when the call throws, so later tests log normally.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        UnionDataDictonary data = order(UnionPayFaces.UNIONPAY_BIND_REQ, "C01");
        try {
            data.setCustomerInfo(UnionPayService.getCustomer(customer));
            UnionPayService.dirServiceRes(data);
        } finally {
            System.setErr(err);
        }
        // Eight bar-separated slots in braces, empty text for each unset one.
        assertEquals("{a||b|110101199001011234||||}", new String(Base64.getDecoder().decode(data.getCustomerInfo()), "UTF-8"));
        String logged = log.toString("UTF-8");
        // If the sending params line is never logged, or lacks a newline, indexOf gives -1 and
        // substring throws, so the test also needs that line.
        String sent = logged.substring(logged.indexOf("sending params"));
        assertFalse(logged, logged.contains("110101199001011234") || sent.substring(0, sent.indexOf('\n')).contains(data.getCustomerInfo()));
    }

    @Test
    public void resCodesAreFoundByConstantName() {
        // Codes must match exactly: 05 finds RTN05, while 5 falls back to RTN999999.
        assertEquals(UnionPayRes.RTN05.getMsg(), UnionPayRes.getErrMsg("05"));
        assertEquals(UnionPayRes.RTN999999, UnionPayRes.getResCode("5"));
    }

    @Test
    public void faceFilesTellRedirectAndParams() throws Exception {
        assertTrue(FaceFileReader.getFaceAction(UnionPayFaces.UNIONPAY_CONSUME_REQ));
        assertFalse(FaceFileReader.getFaceAction(UnionPayFaces.UNIONPAY_BIND_REQ));
        // The list must match in order, certId and signature included.
        assertEquals(Arrays.asList("version", "encoding", "certId", "signature", "signMethod", "txnType", "txnSubType",
                "bizType", "channelType", "accessType", "merId", "orderId", "txnTime", "bindId"),
                FaceFileReader.getMustParamsList(UnionPayFaces.UNIONPAY_UNBIND_REQ));
    }
}
