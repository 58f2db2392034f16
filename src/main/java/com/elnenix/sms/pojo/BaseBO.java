/*
 * Common result holder with the raw reply string, a success flag set by the client, and an error
 * message; each subclass maps the reply to readable text through getMessage.
 */
package com.elnenix.sms.pojo;

public abstract class BaseBO {
	
	private String retmessage;//返汇点接口返回信息
	
	private Boolean callresult;//调用成功标志,成功：true，失败：false
	
	private String message;//错误信息

	public String getRetmessage() {
		return retmessage;
	}

	public void setRetmessage(String retmessage) {
		this.retmessage = retmessage;
	}

	public Boolean isSuccess() {
		return callresult;
	}

	public void setCallresult(Boolean callresult) {
		this.callresult = callresult;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	abstract public String getMessage();
}
