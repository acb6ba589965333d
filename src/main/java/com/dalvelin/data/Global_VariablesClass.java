/*
 * Holds one Global_Variables row in memory: refresh copies the seven columns of a cursor's current
 * row into the public fields by position, and resetall sets them all to empty strings.
 */
package com.dalvelin.data;

import android.database.Cursor;
import android.util.Log;

public class Global_VariablesClass {
	  public String SETUP_COMPLETE;
	  public String UNIT_1_BOUGHT;
	  public String UNIT_2_BOUGHT;
	  public String UNIT_3_BOUGHT;
	  public String BACKUP_TIMESTAMP;
	  public String ACTIVITY_DONE;
	  public String BACKUP_NUMBER;

	  public void resetall()
	  {
		     SETUP_COMPLETE  = "";
			 UNIT_1_BOUGHT = "";
			 UNIT_2_BOUGHT  = "";
			 UNIT_3_BOUGHT  = "";
			 BACKUP_TIMESTAMP = "";
			 ACTIVITY_DONE = "";
			 BACKUP_NUMBER = "";
		 
	  }
	  
	  public void refresh(Cursor c )
		{
			// On an empty cursor nothing changes, so the fields keep their earlier values rather
			// than being blanked; otherwise the cursor must already sit on a row, as getrecord
			// leaves it.
			if(c.getCount()!=0)
			{
				Log.e("record","/////////////////////////////");
				 this.resetall();		
				 SETUP_COMPLETE = c.getString(0);
				 UNIT_1_BOUGHT = c.getString(1);
				 UNIT_2_BOUGHT = c.getString(2);
				 UNIT_3_BOUGHT = c.getString(3);
				 BACKUP_TIMESTAMP = c.getString(4);
				 ACTIVITY_DONE = c.getString(5);
				 BACKUP_NUMBER = c.getString(6);	

			}
			
		}
	
}
