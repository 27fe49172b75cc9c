/*
 * Stand-in for the browser's LiveConnect: the error that a call into the page's script raises.
 */
package netscape.javascript;

public class JSException extends RuntimeException {
}
