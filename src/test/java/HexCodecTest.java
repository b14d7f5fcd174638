/*
 * Checks that HexCodec.decodeHex turns hex text in either letter case into bytes and throws on an
 * odd length or a character that is not a hex digit.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class HexCodecTest
{
   @Test
   public void decodesHexAndRefusesOddLengthAndNonHexDigits() throws Exception
   {
      assertArrayEquals(new byte[] {0x02, 0x4a, (byte) 0xff, 0x00}, 
         HexCodec.decodeHex("024aFF00"));

      assertThrows(Exception.class, () -> HexCodec.decodeHex("024"));
      assertThrows(Exception.class, () -> HexCodec.decodeHex("02g4"));
   }
}
