package com.elnenix.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnenix.sms.client.impl.ProcessSMS;
import com.elnenix.sms.pojo.HYTUMMessage;
import com.elnenix.sms.pojo.MOMessage;
import com.elnenix.sms.pojo.SendMsgResult;
import com.elnenix.sms.pojo.StatusMessage;

import gateway.HQSendMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// 通过 stubs/ 中的替身网关验证 ProcessSMS 的各项功能
public class GatewayTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SimpleAxisServer server;
	private File uplink;
	private ProcessSMS sms = new ProcessSMS();

	@Before
	public void startGateway() throws Exception {
		uplink = folder.newFile("uplink.txt");
		// Port 0 lets the system choose a free port, which the next line reads back from the
		// server socket.
		server = HQSendMessage.start(0, "alice", "secret", uplink.getPath());
		sms.setEndpoint("http://localhost:" + server.getServerSocket().getLocalPort()
				+ "/axis/services/HQSendMessage");
		sms.setUsername("alice");
		sms.setPassword("secret");
	}

	@After
	public void stopGateway() {
		server.stop();
	}

	@Test
	public void sendNow() {
		SendMsgResult result = sms.HYsendMessage(Arrays.asList("13800138000", "13900139000"), "你好");
		assertTrue(result.isSuccess());
		assertEquals("发送成功", result.getMessage());

		sms.setPassword("wrong");
		result = sms.HYsendMessage(Arrays.asList("13800138000"), "你好");
		assertFalse(result.isSuccess());
		assertEquals("用户名密码不正确", result.getMessage());
	}

	@Test
	public void sendAtSetTime() {
		long now = System.currentTimeMillis();
		// The first message is due an hour ahead and gets id 1; the second was due a minute ago
		// and gets id 2. The gateway reports only messages whose due time is not after now, so the
		// only status key is "2".
		assertTrue(sms.HYsendMessage(Arrays.asList("13800138000"), "later", new Date(now + 3600000)).isSuccess());
		assertTrue(sms.HYsendMessage(Arrays.asList("13800138000"), "due", new Date(now - 60000)).isSuccess());
		assertEquals(Arrays.asList("2"), Arrays.asList(sms.getStatus().getMsgstatus().keySet().toArray()));
	}

	@Test
	public void statusReports() {
		// 12345 is not a 1 followed by ten digits, so the gateway marks it UNDELIV, while
		// 13800138000 is DELIVRD. Ids follow the order of the numbers.
		sms.HYsendMessage(Arrays.asList("13800138000", "12345"), "hi");
		StatusMessage status = sms.getStatus();
		assertEquals("获取状态回复报告成功", status.getMessage());
		Map<String, String> reports = status.getMsgstatus();
		assertEquals(2, reports.size());
		assertEquals("DELIVRD", reports.get("1"));
		assertEquals("UNDELIV", reports.get("2"));
	}

	@Test
	public void uplinkMessages() throws Exception {
		FileOutputStream out = new FileOutputStream(uplink);
		// The gateway splits each line at its first space, so "hello there" stays one content.
		out.write("13800138000 hello there\n13900139000 bye\n".getBytes("UTF-8"));
		out.close();
		HYTUMMessage message = sms.getMessage();
		assertEquals("获取短信上行成功", message.getMessage());
		List<MOMessage> list = message.getMOMessage();
		assertEquals(2, list.size());
		assertEquals("13800138000", list.get(0).getSrcphone());
		assertEquals("hello there", list.get(0).getContent());
		assertEquals("bye", list.get(1).getContent());
	}
}
