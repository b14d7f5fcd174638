/**
 * The game's sounds as short tone data, handed to the sound player
 * by PuzzleCanvas.loadResources
 */

public final class SoundData
{
   /* One entry for each sound played: game over, level start, step, game won */
   public static byte[][] soundData;

   public SoundData()
   {
      try
      {
         // soundData is static, so each new SoundData rebuilds the shared table. If decoding
         // fails, it keeps its old value, which is null at first.
         soundData = new byte[][]
         {
            HexCodec.decodeHex("024a3a51d195cd04001d20a2a2a0"),
            HexCodec.decodeHex("024a3a51d195cd040014a0c30c30"),
            HexCodec.decodeHex("024a3a51d195cd040008a1800000"),
            HexCodec.decodeHex("024a3a51d195cd04001ca0c30d38e3")
         };
      }

      catch(Exception e)
      {
         System.out.println("sound data not decoded\n" + e);
      }
   }
}
