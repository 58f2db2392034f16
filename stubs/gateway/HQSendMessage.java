/*
 * 替身短信网关（stand-in）：代替无法在此获得的真实短信网关，仅供测试和示例使用。
 * 用 Axis 1.4 自带的 SimpleAxisServer 在 http://localhost:端口/axis/services/HQSendMessage
 * 提供 ProcessSMS 调用的三个操作：HYsendMessage、getStatus、getHYTUMMessage。
 * 启动参数：端口 用户名 密码 上行短信文件（每行 "手机号 内容"）。
 */
package gateway;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class HQSendMessage {

	private static final String WSDD = "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""
			+ " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"
			+ "<service name=\"HQSendMessage\" provider=\"java:RPC\">"
			+ "<parameter name=\"className\" value=\"gateway.HQSendMessage\"/>"
			+ "<parameter name=\"allowedMethods\" value=\"HYsendMessage getStatus getHYTUMMessage\"/>"
			+ "</service></deployment>";

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private static String account;
	private static String secret;
	private static File upfile;

	// 已记录的短信：id、手机号、到期时间
	private static List<Object[]> pending;
	private static int lastid;
	private static int uplines;

	public static SimpleAxisServer start(int port, String username, String password, String uplinkfile)
			throws Exception {
		account = username;
		secret = password;
		upfile = new File(uplinkfile);
		pending = new ArrayList<Object[]>();
		lastid = 0;
		uplines = 0;
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider(WSDD));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		return server;
	}

	public static void main(String[] args) throws Exception {
		SimpleAxisServer server = start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("http://localhost:" + server.getServerSocket().getLocalPort()
				+ "/axis/services/HQSendMessage");
		Thread.sleep(Long.MAX_VALUE);
	}

	private static boolean denied(String username, String password) {
		return !account.equals(username) || !secret.equals(password);
	}

	public static synchronized String HYsendMessage(String username, String password, String mobiles,
			String content, String time) {
		if (denied(username, password))
			return "FAILED:USER_ERROR";
		Date due = new Date();
		if (time != null && time.length() > 0) {
			try {
				due = new SimpleDateFormat(TIME).parse(time);
			} catch (Exception e) {
				return "FAILED:TIME_FORMAT_ERROR";
			}
		}
		for (String pair : mobiles.split(";")) {
			pending.add(new Object[] { String.valueOf(++lastid), pair.split(",")[0], due });
		}
		return "SUCCESS";
	}

	public static synchronized String getStatus(String username, String password) {
		if (denied(username, password))
			return "FAILED:USER_ERROR";
		Element root = new Element("reports");
		Date now = new Date();
		for (int i = 0; i < pending.size(); i++) {
			Object[] msg = pending.get(i);
			if (!((Date) msg[2]).after(now)) {
				String status = ((String) msg[1]).matches("1\\d{10}") ? "DELIVRD" : "UNDELIV";
				root.addContent(new Element("report").addContent(new Element("id").setText((String) msg[0]))
						.addContent(new Element("status").setText(status)));
				pending.remove(i--);
			}
		}
		return "SUCCESS:" + new XMLOutputter().outputString(new Document(root));
	}

	public static synchronized String getHYTUMMessage(String username, String password) throws Exception {
		if (denied(username, password))
			return "FAILED:USER_ERROR";
		Element root = new Element("messages");
		String rectime = new SimpleDateFormat(TIME).format(new Date());
		if (upfile.exists()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(upfile), "UTF-8"));
			String line;
			for (int n = 0; (line = in.readLine()) != null; n++) {
				if (n < uplines || line.trim().length() == 0)
					continue;
				String[] part = line.trim().split(" ", 2);
				root.addContent(new Element("message").addContent(new Element("srcPhone").setText(part[0]))
						.addContent(new Element("recTime").setText(rectime))
						.addContent(new Element("content").setText(part.length > 1 ? part[1] : "")));
				uplines = n + 1;
			}
			in.close();
		}
		return "SUCCESS:" + new XMLOutputter().outputString(new Document(root));
	}
}
