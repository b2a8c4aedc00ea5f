/*
 * Base class for the web tests. Before each test it builds MockMvc over the full web application
 * context and signs in. Every later request reuses the same mock session, so the sign-in and
 * anything else stored in the session carry across calls. Subclasses go through call, json and
 * newForm, which post form parameters and read the response body.
 */
package com.melnelor.dcc.form;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The app's own Spring configuration (src/test/resources/global.properties: in-memory H2), called over MockMvc
 * by a user signed in through the sign-in stand-in.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class AbstractWebTest {

	@Autowired
	protected WebApplicationContext context;
	protected MockMvc mvc;
	/**
	 * Not final: a test can swap in a fresh session to act signed out, then call signIn again.
	 */
	protected MockHttpSession session = new MockHttpSession();

	@Before
	public void signIn() throws Exception {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		// User id 7 is what the tests later expect as a form's createdUserId.
		call("/security/signin", "id", "7", "name", "alice");
	}

	/** the text that the url answers to these name, value pairs */
	protected String call(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url).session(session);
		// Parameters come as name, value pairs; an odd count makes params[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The status is not checked; an exception thrown by a handler reaches the test wrapped in
		// NestedServletException.
		return mvc.perform(request).andReturn().getResponse().getContentAsString();
	}

	protected JSONObject json(String url, String... params) throws Exception {
		return JSON.parseObject(call(url, params));
	}

	/** a new form's id */
	protected int newForm(String name, String type) throws Exception {
		return json("/form/save", "formname", name, "formtype", type).getJSONObject("data").getIntValue("id");
	}

}
