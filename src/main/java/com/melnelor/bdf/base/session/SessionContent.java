/*
 * Reads the logged-in UserDTO from the HTTP session, either of a given request or of the request
 * Spring has bound to the current thread.
 */
package com.melnelor.bdf.base.session;

import com.melnelor.dcc.security.api.account.UserDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求的会话内容
 */
public class SessionContent {

	/** HTTP 会话中登录用户(UserDTO)的属性名 */
	public static final String LOGIN_USER = "loginUser";

	public static UserDTO getLoginUser() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		// Spring binds no request attributes to some threads, and there this returns null.
		return attributes == null ? null : getLoginUser(attributes.getRequest());
	}

	public static UserDTO getLoginUser(HttpServletRequest request) {
		// Passing false keeps a lookup from creating a new session.
		HttpSession session = request.getSession(false);
		return session == null ? null : (UserDTO) session.getAttribute(LOGIN_USER);
	}

}
