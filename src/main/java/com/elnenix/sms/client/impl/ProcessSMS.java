/*
 * Implements the SMS client by calling one SOAP service through Apache Axis, with a fresh Call for
 * each request. Every operation sends the username and password first. It wraps the raw reply
 * string in a result object and marks success only when that string starts with SUCCESS. Any
 * exception, from building the URL to the remote call itself, is printed and turned into the
 * FAILED:SYSTEM_ERROR code, so callers never receive an exception. The credentials, extension id
 * and endpoint are fields read on every call, so setters take effect on the next request.
 */
package com.elnenix.sms.client.impl;

import com.elnenix.sms.client.IProcessSMS;
import com.elnenix.sms.pojo.HYTUMMessage;
import com.elnenix.sms.pojo.SendMsgResult;
import com.elnenix.sms.pojo.StatusMessage;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class ProcessSMS implements IProcessSMS {
	// 用户名称
	private String username = "username";
	// 认证密码
	private String password = "password";
	// 扩展ID
	private String extnum = "001";

	// WSDL说明文档地址
	private String endpoint = "http://203.0.113.10:8080/axis/services/HQSendMessage";

	@Override
	public SendMsgResult HYsendMessage(List<String> mobiles,String content){
		// Delegates with a null time, which the three-argument overload sends as an empty string.
		return HYsendMessage(mobiles, content, null);
	}
	@Override
	public SendMsgResult HYsendMessage(List<String> mobiles,String content,Date sendtime){
		
		SendMsgResult msgresult = new SendMsgResult();
		
		String time =(sendtime==null)?"":new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sendtime);
		StringBuffer mobilestr = new StringBuffer();
		// Each number gets the extension id and a semicolon appended. For numbers A and B with
		// extnum 001 this builds A,001;B,001; and the trailing semicolon is cut before sending. An
		// empty list leaves the buffer empty, so that cut throws and the catch reports
		// SYSTEM_ERROR.
		for (String mobile : mobiles) {
			mobilestr.append(mobile + "," + extnum + ";");
		}
		Service service = new Service();
		try {
			Call call = (Call) service.createCall();
			// The endpoint string also serves as the operation's namespace, so setEndpoint changes
			// both the namespace and the target address.
			call.setOperationName(new QName(endpoint, "HYsendMessage"));
			call.setTargetEndpointAddress(new URL(endpoint));
			Object response = call.invoke(new Object[] {
					username, password, mobilestr.substring(0, mobilestr.length() - 1), content,
					time});
			msgresult.setRetmessage(response.toString());
			if(response.toString().startsWith("SUCCESS"))
				msgresult.setCallresult(true);
			else
				msgresult.setCallresult(false);

		} catch (Exception e) {
			msgresult.setCallresult(false);
			msgresult.setRetmessage("FAILED:SYSTEM_ERROR");
			e.printStackTrace();
		}
		return msgresult;
	}

	@Override
	public StatusMessage getStatus(){
		
		StatusMessage msgresult =new StatusMessage();
		
 
		Service service = new Service();
		try {
			Call call = (Call) service.createCall();
			call.setOperationName(new QName(endpoint, "getStatus"));
			call.setTargetEndpointAddress(new URL(endpoint));
			Object response = call.invoke(new Object[] {
					username, password });
			msgresult.setRetmessage(response.toString());
			if(response.toString().startsWith("SUCCESS"))
				msgresult.setCallresult(true);
			else
				msgresult.setCallresult(false);

		} catch (Exception e) {
			msgresult.setCallresult(false);
			msgresult.setRetmessage("FAILED:SYSTEM_ERROR");
			e.printStackTrace();
		}
		return msgresult;
	}

	@Override
	public HYTUMMessage getMessage(){
 
		HYTUMMessage msgresult = new HYTUMMessage();
		Service service = new Service();
		
		try {
			Call call = (Call) service.createCall();
			call.setOperationName(new QName(endpoint,
					"getHYTUMMessage"));
			call.setTargetEndpointAddress(new URL(endpoint));
			Object response = call.invoke(new Object[] {
					username, password });
			msgresult.setRetmessage(response.toString()); 
			if(response.toString().startsWith("SUCCESS"))
				msgresult.setCallresult(true);
			else
				msgresult.setCallresult(false);
		} catch (Exception e) {
			msgresult.setCallresult(false);
			msgresult.setRetmessage("FAILED:SYSTEM_ERROR");
			e.printStackTrace();
		}

		return msgresult;
	}

	/**
	 * Builds an id from the prefix, a yyyyMMddHHmmss timestamp of now, the middle, a random
	 * five-digit number and the suffix, so ids made within the same second differ only in the
	 * random part.
	 */
	public String genNumString(String prefix, String middle, String suffix) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		sb.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		sb.append(middle);
		Random rdm = new Random();
		int n = 99999;
		// The remainder lies between -99998 and 99998, so after abs m is 0 to 99998. Lifting
		// values under 10000 keeps it at five digits: 42 becomes 10042, while 56789 stays as it
		// is.
		int m = Math.abs(rdm.nextInt() % n);
		if (m < 10000) {
			m += 10000;
		}
		sb.append(m);
		sb.append(suffix);
		return sb.toString();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String user) {
		this.username = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getExtnum() {
		return extnum;
	}

	public void setExtnum(String extnum) {
		this.extnum = extnum;
	}
}
