package com.melnelor.dcc.security.stub;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.dcc.security.api.account.UserDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * STAND-IN for the platform's security module (its sign-in service is not rebuilt here).
 * /security/signin?id=&name= puts that user into the HTTP session, where
 * LoggedinController.getUser and SessionContent.getLoginUser read it. No password is checked.
 */
@Controller
public class SignInController extends LoggedinController {

	@RequestMapping("/security/signin")
	public void signIn(@RequestParam("id") int id, @RequestParam("name") String name,
			HttpServletRequest request, HttpServletResponse response) {
		UserDTO user = new UserDTO();
		user.setId(id);
		user.setName(name);
		request.getSession().setAttribute(SessionContent.LOGIN_USER, user);
		writeOk(response, "登录成功！", user);
	}

}
