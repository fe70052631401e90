/*
 * Runs as a splash screen that brings the word database up to date from the bundled words.csv
 * asset and then returns to its caller. onCreate starts LoadAppData. Its doInBackground runs
 * CreateDB first and then CreateCategory, but only when CreateDB found more words expected than
 * stored, and CreateCategory rebuilds the category table from the words. Each CSV line read
 * advances the progress bar through publishProgress. When the task ends, onPostExecute calls
 * AutoRun, which waits one second and finishes with RESULT_OK, and Back is ignored meanwhile.
 */
package com.LanveVo.WordDetective;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.LanveVo.Utility.DBAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class LoadApp extends Activity 
{   
	ProgressBar progressBar;
    /**
     * Counts rows inserted by CreateDB, one for each CSV line whose word and category pair was not
     * already stored.
     */
    int intNewWordCount =0;

	public void AutoRun()
	{
		//Return to the caller after a short delay
			
		final Handler handler = new Handler();
		// The Handler is made from onPostExecute on the main thread, so this runnable runs there
		// 1000 ms later and can call setResult and finish.
		handler.postDelayed(new Runnable()
		{
		    @Override
		    public void run()
		    {
        		Intent intent = new Intent();
        		setResult(RESULT_OK, intent);
        		finish();
		    }
		}, 1000);
		
	}

	public class LoadAppData extends AsyncTask<Void, Integer, Void> 
	{
		/**
		 * Number of CSV lines read so far. It is reset in onPreExecute and sent to the bar after
		 * every line, whether that word was inserted or skipped.
		 */
		int progress;
		/**
		 * Set only when CreateDB decides to import, so categories are rebuilt only after an import
		 * attempt.
		 */
		boolean InsertNewCategory=false;
		
		public void CreateDB() 
		{
	       
			 DBAdapter dbWords = new DBAdapter(LoadApp.this);
			 dbWords.open();
			 
			 SQLiteDatabase db=dbWords.GetDB();
			
			 // Every insert shares one transaction that is marked successful only after the whole
			 // file is read. On any exception the finally block's endTransaction rolls back all
			 // inserts. For example, a line with no comma makes the second nextToken throw, and a
			 // non-numeric TotalWords makes parseInt throw.
			 db.beginTransaction();
			 
			 try 
			 {  
	    		 
				ArrayList< String> AllWords = new ArrayList<String>();
				Cursor curWord = dbWords.GetAllRecords(null);
				int intWordsIndb =curWord.getCount();
				String strTotalWords = LoadApp.this.getResources().getString(R.string.TotalWords); 

				// The import runs only when this expected count exceeds the stored row count. For
				// example, 500 expected against 480 stored triggers it, while 500 against 500
				// skips it and leaves InsertNewCategory false.
				int intTotalWords=Integer.parseInt(strTotalWords);
				
				curWord.close();
				
				//Check if new words has been added
				if (intTotalWords>intWordsIndb)
				{
					//We have a list of new words to add in DB
					//If there are any new categories added
					InsertNewCategory=true;
					 
					Cursor groupCursor = dbWords.GetWordsWithCategory();
					groupCursor.moveToFirst();

					if(groupCursor.getCount()>0)
					{
						while (groupCursor.isAfterLast()==false)
						{								
							// Each stored pair is kept as the word followed directly by its
							// category, so CAT in Animals becomes CATAnimals, the same key the CSV
							// loop builds for comparison.
							AllWords.add(groupCursor.getString(0) + groupCursor.getString(1));							
							groupCursor.moveToNext();
						}
					}//if(groupCursor.getCount()>0)
					
					groupCursor.close();
			 
			 
					String strWord;
					String strCategory;
					String strCompare;
					
	        	   BufferedReader reader;
	        	   InputStream is = getAssets().open("words.csv");
	        	   reader = new BufferedReader(new InputStreamReader(is));
	        	   String line = reader.readLine();

	        	   while(line != null)
	        	   {
	        		   StringTokenizer tokens = new StringTokenizer(line, ",");
	        		   
	        		   strWord= tokens.nextToken().trim();
	        		   strCategory= tokens.nextToken().trim();        		 
	        		   strCompare=strWord+strCategory;
	        		   
	        		   boolean blnAddWord=true;
	        			 
	        			if(AllWords.size()>0)
	        			{
	        				// Each CSV line is scanned against every stored pair, and break stops
	        				// at the first match.
	        				for(int x=0;x<AllWords.size();x++)
	        				{
	        					if (strCompare.equals(AllWords.get(x).trim()))
	        					{
	        						blnAddWord=false;
	        						break;
	        						
	        					}//if (strCompare.equals(AllWords.get(x).trim()))
	        				}//for(int x=0;x<AllWords.size();x++)
	        				
	        			}//if(AllWords.size()>0)
	        			
	        			progress=progress+1;
	        			publishProgress(progress);  
						
	        			if (blnAddWord==true)
	        			{
	        				// New rows get status N and their length, which the time attack screen
	        				// filters on with length between 3 and 5.
	        				Word wordToInsert=new Word();

	        				wordToInsert.setWord(strWord);
	        				wordToInsert.setCategory(strCategory);
	        				wordToInsert.setStatus("N");
	        				wordToInsert.setLength(strWord.length());
	        			
	        				dbWords.InsertRecord(wordToInsert);
	        				
	        				intNewWordCount++;
	        				
	        			}//if (blnAddWord==true)
	        			
	        			line = reader.readLine();
					
	        	   }//while(line != null)
	        	   reader.close();

	        	   db.setTransactionSuccessful();

			}//if (intTotalWords>intWordsIndb)
		
		}//try{
		catch (Exception e) {
			e.printStackTrace();
		}//catch (Exception e) 
	     finally
	     {
	    	 
	    	 db.endTransaction();
	    	 dbWords.close();
	     }////finally	
			 
		}//public void CreateDB() 

		private void CreateCategory() 
		{

			DBAdapter dbCategory = new DBAdapter(LoadApp.this);
			dbCategory.open();
			 
			SQLiteDatabase db=dbCategory.GetDB();
			 
			// The delete and the reinserts share one transaction, so an exception restores the old
			// category rows instead of leaving the table empty.
			db.beginTransaction();
			 
			try 
			{
	
			 // Delete all Categorys
			dbCategory.DeleteAllCategory();
					
			// Create Category
			Cursor mycursor=dbCategory.GetCategoryFromWord();
			
			String strCategory;
			mycursor.moveToFirst();

			if(mycursor.getCount()>0)
			{
				while (mycursor.isAfterLast()==false)
				{
					strCategory=mycursor.getString(0);
					//Insert Category in DB
					dbCategory.InsertRecord(strCategory);
					
					mycursor.moveToNext();
				}//while(mycursor.isAfterLast()==false)
			}//if(mycursor.getCount()>0)
			
			mycursor.close();
						
			db.setTransactionSuccessful();
	    		 
	     }//try
		 catch (Exception e) {
			
			 e.printStackTrace();
			 
			 }
		 finally
		 {
			 db.endTransaction();
			 dbCategory.close();
		 }//finally	
			 
		}//private void CreateCategory() 		
		
		 @Override
		 protected void onPreExecute() 
		 {		   
			 progress=0;
		 }
		 
		 @Override
		 protected Void doInBackground(Void... params) 
		 {				
		   	// CreateDB runs first so that CreateCategory sees the newly inserted words.
		   	CreateDB();
		   	
		   	//Create Category
		   	if (InsertNewCategory==true)
		   		CreateCategory();
		   				    	
		    return null;
		 }

		 
		 @Override
		 protected void onProgressUpdate(Integer... progressdata) 
		 {
		   // AsyncTask delivers progress on the main thread, so the bar can be updated here.
		   progressBar.setProgress(progressdata[0]);
		 }

		 @Override
		 protected void onPostExecute(Void result) 
		 {
		   AutoRun();
		 }

      }//public class LoadAppData extends AsyncTask<Void, Integer, Void> 

   @Override
   public void onCreate(Bundle savedInstanceState) 
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.splash);
    
      progressBar=(ProgressBar)findViewById(R.id.progressbar);
      
      LoadAppData loadAppData = new LoadAppData();
      loadAppData.execute();      
      
   }//public void onCreate(Bundle savedInstanceState) 

   //Back is ignored while the word list is loading
   @Override
   public void onBackPressed()
   {
       return;
   }//public void onBackPressed()
   
}//public class LoadApp extends Activity
