/*
 * Checks that reply JSON parsed with fastjson fills the response model classes, and that a parsed
 * hotel detail survives Java serialization; each test parses its own literal, so no state is
 * shared.
 */
package com.talbenix.croptravel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.response.BaseResult;
import com.talbenix.croptravel.model.response.HotelDetailInfo;
import com.talbenix.croptravel.model.response.UOnlineResult;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** Server replies, as the server writes them, read into the response models through their JSON names. */
public class ReplyModelTest {

	@Test
	public void tokenReplyFillsTheAnnotatedAndThePlainFields() {
		String reply = "{\"r\":1,\"err\":0,\"d\":{\"Token\":\"T-1\",\"ConfigFlag\":1,"
				+ "\"UserInfo\":{\"UserMobile\":\"13800000000\",\"UserName\":\"test\"},\"Email\":\"a@b.c\"}}";
		// Capitalised keys such as "ConfigFlag" and "UserInfo" must land in lower-camel fields,
		// while "Token" and "Email" land in fields with the same spelling.
		UOnlineResult result = JSON.parseObject(reply, UOnlineResult.class);
		assertEquals(1, result.r);
		assertEquals("T-1", result.d.Token);
		assertEquals(1, result.d.configFlag);
		assertEquals("a@b.c", result.d.Email);
		assertEquals("13800000000", result.d.userInfo.userMobile);
		assertEquals("test", result.d.userInfo.userName);
	}

	@Test
	public void envelopeKeepsThePayloadAsText() {
		// An explicit null payload must leave d null while the error code and message still come
		// through.
		BaseResult result = JSON.parseObject("{\"r\":0,\"err\":7,\"errMsg\":\"会话已经过期\",\"d\":null}", BaseResult.class);
		assertEquals(7, result.err);
		assertEquals("会话已经过期", result.errMsg);
		assertNull(result.d);
	}

	@Test
	public void aHotelDetailWithImagesSerializes() throws Exception {
		HotelDetailInfo detail = JSON.parseObject("{\"ImgListConvert\":[{\"ImageLocation\":\"a.jpg\"}]}", HotelDetailInfo.class);
		// Passes only if the detail and the image entries parsed into it are serializable;
		// otherwise writeObject throws and the test fails.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
	}
}
