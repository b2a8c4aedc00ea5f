/*
 * Unchecked exception that form code uses to carry failures, often wrapping a checked cause,
 * without declaring it on method signatures.
 */
package com.melnelor.dcc.form.exception;

public class FormsException extends RuntimeException {
	
	private static final long serialVersionUID = -7657589519955943368L;
	
	public FormsException() {
        super();
    }

    public FormsException(String message) {
        super(message);
    }

    public FormsException(Throwable cause) {
    	super(cause);
    }

    public FormsException(String message, Throwable cause) {
        super(message, cause);
    }
	
}
