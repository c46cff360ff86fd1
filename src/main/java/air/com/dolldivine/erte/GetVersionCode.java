/*
 * Prints the constant 4 to standard output when run as a program.
 */
package air.com.dolldivine.erte;

public class GetVersionCode {
	public static void main(String[] args) {
    	System.out.println(4);
    }
}
