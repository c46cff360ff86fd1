package air.com.dolldivine.erte;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
    @Test
    public void printsFourAndNothingElse() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is captured so the printed text can be compared. The finally block
        // restores it even if main throws.
        System.setOut(new PrintStream(out));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // Expects exactly "4" followed by one platform line separator, with no other output.
        assertEquals("4" + System.lineSeparator(), out.toString());
    }
}
