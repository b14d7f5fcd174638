import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The player's saved game and scores, kept in the phone's record store
 */

public final class SaveData
{
   public static final String storeName = "DewaWayanSave";

   // the game in progress: no lives left means none
   public int level = 1;
   public int lives;
   public int score;

   // top score and last score
   public short[] highScores = new short[2];
   public short difficulty;

   // the player's id, the name given at login and the password
   public String userId;
   public String userName = "";
   public String password;

   /* gId is the game's id, which no screen needs; uId, the player's id, 
      is kept as userId: a null one fails at the first save */
   public SaveData(String gId, String uId)
   {
      try
      {
         // Creates the store if it is missing. Only record 1 is ever used, and the first record
         // added gets id 1.
         RecordStore store = RecordStore.openRecordStore(storeName, true);

         if(store.getNumRecords() > 0)
         {
            DataInputStream in = new DataInputStream(
               new ByteArrayInputStream(store.getRecord(1)));

            // Fields are read in the order save writes them. userId is written last and is not
            // read back.
            level = in.readInt();
            lives = in.readInt();
            score = in.readInt();
            highScores[0] = in.readShort();
            highScores[1] = in.readShort();
            difficulty = in.readShort();
            userName = in.readUTF();
         }

         store.closeRecordStore();
      }

      catch(Exception e)
      {
         System.out.println("saved data not read\n" + e);
      }

      // Always writes back. Passing the stored last score keeps the top score unchanged; uId
      // replaces the stored id.
      save(level, lives, score, highScores[1], difficulty, uId, userName);
   }

   public void save(int level, int lives, int score, short lastScore, 
      short difficulty, String userId, String userName)
   {
      // Fields take the new values even if the write below fails.
      this.level = level;
      this.lives = lives;
      this.score = score;
      this.difficulty = difficulty;
      this.userId = userId;
      this.userName = userName;

      highScores[1] = lastScore;

      // The top score only rises; an equal score leaves it as it is.
      if(lastScore > highScores[0])
         highScores[0] = lastScore;

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      RecordStore store = null;

      try
      {
         out.writeInt(level);
         out.writeInt(lives);
         out.writeInt(score);
         // Scores are stored as shorts, so they can hold at most 32767.
         out.writeShort(highScores[0]);
         out.writeShort(highScores[1]);
         out.writeShort(difficulty);
         out.writeUTF(userName);
         // writeUTF throws NullPointerException on a null id. Neither catch takes it, so it leaves
         // the method and nothing is written.
         out.writeUTF(userId);

         byte[] record = bytes.toByteArray();
         store = RecordStore.openRecordStore(storeName, true);

         // Overwriting record 1 keeps the store at a single record.
         if(store.getNumRecords() > 0)
            store.setRecord(1, record, 0, record.length);
         else
            store.addRecord(record, 0, record.length);
      }

      catch(IOException e)
      {
         System.out.println("saving failed\n" + e);
      }

      catch(RecordStoreException e)
      {
         System.out.println("saving failed\n" + e);
      }

      finally
      {
         try
         {
            if(store != null)
               store.closeRecordStore();
         }

         catch(RecordStoreException e)
         {
            System.out.println("saving failed\n" + e);
         }
      }
   }
}
