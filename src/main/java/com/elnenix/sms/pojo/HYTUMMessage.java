/*
 * Result of fetching incoming messages. The client stores the raw reply and the success flag, and
 * this class turns them into readable text or into a list of MOMessage objects parsed from the
 * reply's XML.
 */
package com.elnenix.sms.pojo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class HYTUMMessage extends BaseBO {

	private  Map<String,String> msgmap ;

	private  Map<String,String> msghytum;

	public HYTUMMessage() {
		super();
		msgmap = new HashMap<String, String>();
		msgmap.put("FAILED:USER_ERROR", "用户名密码不正确");
		msgmap.put("FAILED:CONNECT_TIMES_LIMIT", "连接次数限制，间隔时间应大于10 秒");
		msgmap.put("FAILED:SYSTEM_ERROR", "系统错误");
	}

	@Override
	public String getMessage() {
		// Any reply starting with SUCCESS gets fixed text; other replies are looked up by exact
		// string, so an unlisted code returns null.
		if(this.getRetmessage().startsWith("SUCCESS"))
			return "获取短信上行成功";
		else
			return msgmap.get(this.getRetmessage());
	}

	public List<MOMessage> getMOMessage() {
		List<MOMessage> list = new ArrayList<MOMessage>();
		if (this.isSuccess()) {
			String xmlstr = this.getRetmessage();
			 
			try {
				SAXBuilder builder = new SAXBuilder();
				// 禁止解析外部实体
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// Every occurrence of SUCCESS: is removed before parsing, which leaves only the
				// XML body.
				Document doc = builder.build(new StringReader(xmlstr
						.replace("SUCCESS:", "")));
				Element root = doc.getRootElement();
				List allChildren = root.getChildren();
				 
				// Each child of the root becomes one message, read from its srcPhone, recTime and
				// content children. Parse and read errors are only printed, so a reply that isn't
				// valid XML yields an empty list.
				for (int i = 0; i < allChildren.size(); i++) {
					MOMessage msg = new MOMessage();
					msg
							.setSrcphone(((Element) allChildren.get(i))
									.getChild("srcPhone").getText());

					msg
							.setRectime(((Element) allChildren.get(i))
									.getChild("recTime").getText());

					msg
							.setContent(((Element) allChildren.get(i))
									.getChild("content").getText());

					list.add(msg);
				}
			} catch (JDOMException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		return list;
	}

}
