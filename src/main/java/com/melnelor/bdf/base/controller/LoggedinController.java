/*
 * Base for controllers that look up the logged-in user and write plain-text or JSON bodies. The
 * writeOk and writeError helpers put a message and optional data into an ordered success/msg/data
 * map and send it through writeJson.
 */
package com.melnelor.bdf.base.controller;

import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.bdf.util.format.JSONUtil;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 需登录的控制器基类：JSON 输出与当前用户
 */
public abstract class LoggedinController {

	/**
	 * Null when the request has no session or the session holds no login user.
	 */
	protected UserDTO getUser(HttpServletRequest request) {
		return SessionContent.getLoginUser(request);
	}

	protected void writeJson(HttpServletResponse response, Object object) throws IOException {
		// The content type, and with it the UTF-8 charset, is set before getWriter so that the
		// writer picks up that encoding.
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(JSONUtil.serialize(object));
	}

	protected void write(HttpServletResponse response, String content) throws IOException {
		response.setContentType("text/plain;charset=UTF-8");
		if (content != null) {
			response.getWriter().write(content);
		}
	}

	protected void writeOk(HttpServletResponse response, String msg) {
		writeOk(response, msg, null);
	}

	protected void writeOk(HttpServletResponse response, String msg, Object data) {
		writeResult(response, true, msg, data);
	}

	protected void writeError(HttpServletResponse response, String msg) {
		writeResult(response, false, msg, null);
	}

	/**
	 * Fastjson leaves out null map values by default, so writeError(response, "x") sends
	 * {"success":false,"msg":"x"} with no data key.
	 */
	private void writeResult(HttpServletResponse response, boolean success, String msg, Object data) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("success", success);
		result.put("msg", msg);
		result.put("data", data);
		try {
			writeJson(response, result);
		} catch (IOException e) {
			// Rethrown unchecked so that writeOk and writeError can be called without handling
			// IOException.
			throw new UncheckedIOException(e);
		}
	}

}
