/*
 * Tests that need no gateway: the format of generated numbers, how FAILED codes map to messages,
 * and the results when no server answers.
 */
package com.elnenix.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnenix.sms.client.impl.ProcessSMS;
import com.elnenix.sms.pojo.HYTUMMessage;
import com.elnenix.sms.pojo.SendMsgResult;
import com.elnenix.sms.pojo.StatusMessage;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

public class RepliesTest {

	@Test
	public void genNumStringJoinsPrefixTimeMiddleNumberSuffix() {
		// The three given strings must appear in order, with 14 digits between the first two and 5
		// digits between the last two.
		assertTrue(new ProcessSMS().genNumString("A", "B", "C").matches("A\\d{14}B\\d{5}C"));
	}

	@Test
	public void failureCodesMapToMessagesAndGiveNoData() {
		SendMsgResult send = new SendMsgResult();
		send.setRetmessage("FAILED:BALANCE_LIMIT");
		assertEquals("账号余额不足", send.getMessage());

		StatusMessage status = new StatusMessage();
		status.setRetmessage("FAILED:USER_CHANNEL_ERROR");
		status.setCallresult(false);
		assertEquals("用户通道错误", status.getMessage());
		// A failed call gives an empty map or list rather than null.
		assertTrue(status.getMsgstatus().isEmpty());

		HYTUMMessage uplink = new HYTUMMessage();
		uplink.setRetmessage("FAILED:CONNECT_TIMES_LIMIT");
		uplink.setCallresult(false);
		assertEquals("连接次数限制，间隔时间应大于10 秒", uplink.getMessage());
		assertTrue(uplink.getMOMessage().isEmpty());
	}

	@Test
	public void callsToUnreachableGatewayFailWithSystemError() throws Exception {
		// Binding port 0 and closing the socket at once leaves a port that very likely has no
		// listener, so every call fails to connect.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		ProcessSMS sms = new ProcessSMS();
		sms.setEndpoint("http://localhost:" + port + "/axis/services/HQSendMessage");
		SendMsgResult sent = sms.HYsendMessage(Arrays.asList("13800138000"), "hi");
		assertFalse(sent.isSuccess());
		assertEquals("系统故障", sent.getMessage());
		assertEquals("系统错误", sms.getStatus().getMessage());
		assertEquals("系统错误", sms.getMessage().getMessage());
	}
}
