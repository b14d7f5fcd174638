public class HexCodec
{
   public void onEvent(int type, int e1, int e2)
   {
   }

   public void onResult(int command, int result)
   {
   }

   public void onData(byte[][] data)
   {
   }

   public boolean enabled = false;

   /**
    * Decode a String of hex data into a byte array.
    * This version requires that the input String be
    * a multiple of two characters.
    *
    * @param hex is a String to be decoded.
    * @exception Exception if the length is not a multiple
    * of two or the String contains invalid hex data.
    * @return the decoded String as a byte array
    */

   public static byte[] decodeHex(String hex)
      throws Exception
   {
      int integerValue;
      // Each byte needs exactly two digits; an empty string yields an empty array.
      if(hex.length() % 2 != 0)
         throw new Exception("Must be an even number of hex " +
            "digits");
      byte bytes[] = new byte[hex.length() / 2];
      for(int i = 0; i < bytes.length; i++)
      {
         String c = hex.substring(i * 2, i * 2 + 2);
         // Integer.parseInt accepts a leading minus sign, so without this check a pair like "-1"
         // would decode as -1.
         if(c.charAt(0) == '-')
            throw new Exception("Invalid hex digit: -");
         try
         {
            integerValue = Integer.parseInt(c, 16);
         }
         catch(NumberFormatException n)
         {
            throw new Exception("Invalid hex digits: " + c);
         }
         // The cast keeps the low 8 bits: "ff" parses to 255 and is stored as -1.
         bytes[i] = (byte)integerValue;
      }
      return bytes;
   }
}
