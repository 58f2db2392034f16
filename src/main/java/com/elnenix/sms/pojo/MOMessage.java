/*
 * Plain holder for one uplink SMS, keeping the sender number, receive time and content as strings
 * set through setters.
 */
package com.elnenix.sms.pojo;

public class MOMessage {
	
	private String srcphone;//上行手机号码
	
	private String rectime;//接收时间
	
	private String content;//短信内容

	public String getSrcphone() {
		return srcphone;
	}

	public void setSrcphone(String srcphone) {
		this.srcphone = srcphone;
	}

	public String getRectime() {
		return rectime;
	}

	public void setRectime(String rectime) {
		this.rectime = rectime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
