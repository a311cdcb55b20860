/*
 * Keeps two saved lists of files, favorites and recently opened, each stored as a Gson JSON array
 * under its own key in one private SharedPreferences file. Each add or remove reads the whole list
 * through the matching getter, edits it in memory, and writes the whole list back through the
 * matching save method. Entries are matched by absolute path, and new entries go to index 0, so
 * lists read newest first.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageUtils {
    private final String PREFS_NAME = "pdfreader";

    private SharedPreferences preferences;
    private Context context ;

    /**
     * RECENT and FAVORITE are the keys the two lists are stored under; they are static but not
     * final, so reassigning one changes where later reads and writes go.
     */
    public static String RECENT = "last_open";
    public static String FAVORITE = "favorite";
    public static String fileTypeWord = "word";
    public static String fileTypePdf = "pdf";
    public static String fileTypeExcel = "excel";
    public static String fileTypePowerPoin = "powerpoin";

    public StorageUtils(Context context){
        this.context = context;
    }
    /**
     * A null list means the key was never written; both the null and empty cases save a
     * one-element list. Otherwise the file goes first only if no entry shares its absolute path:
     * adding /a.pdf to [/b.pdf] saves [/a.pdf, /b.pdf], while adding /b.pdf again leaves the list
     * as it was. A toast shows in every branch.
     */
    public void addFavorite(Context context , File file){

        List<File> fileList = getFavorite(context);

        if(fileList == null ){

            fileList = new ArrayList<File>();
            fileList.add(file);
            saveFavorite(context,fileList);

            Toast.makeText(context , context.getResources().getString(R.string.toast_added_favorite) , Toast.LENGTH_SHORT ).show();

        }else if(fileList.size()==0){

            fileList.add(file);
            saveFavorite(context,fileList);

            Toast.makeText(context , context.getResources().getString(R.string.toast_added_favorite) , Toast.LENGTH_SHORT ).show();

        }else if(fileList.size()>0){
            boolean equal = false;
            for (int i=0; i<fileList.size(); i++){

                // The loop does not stop at the first match; any matching entry sets the flag.
                if(file.getAbsolutePath().equals(fileList.get(i).getAbsolutePath())){
                    equal = true;
                }

            }

            if(equal == false){
                fileList.add(0,file);
                saveFavorite(context,fileList);

                Toast.makeText(context , context.getResources().getString(R.string.toast_added_favorite) , Toast.LENGTH_SHORT ).show();

            }else {
                Toast.makeText(context , context.getResources().getString(R.string.toast_added_favorite) , Toast.LENGTH_SHORT ).show();
            }

        }
    }


    /**
     * Same path check as addFavorite but with no toasts, and a file already present is moved to
     * the front: opening /b.pdf with [/a.pdf, /b.pdf] saves [/b.pdf, /a.pdf].
     */
    public void addRecent(Context context ,File file ){
        List<File> fileList = getRecent(context);
        if(fileList == null ){

            fileList = new ArrayList<File>();
            fileList.add(file);
            saveRecent(context,fileList);



        }else if(fileList.size()==0){
            fileList.add(file);
            saveRecent(context,fileList);

        }else if(fileList.size()>0){
            boolean equal = false;
            for (int i=0; i<fileList.size(); i++){

                if(file.getAbsolutePath().equals(fileList.get(i).getAbsolutePath())){
                    equal = true;
                }

            }

            if(equal == false){
                fileList.add(0,file);
                saveRecent(context,fileList);

            }else {


                // The entry with the same absolute path is taken out and the file put back at
                // index 0, so a file opened again becomes the newest recent item and the list
                // stays ordered newest first.
                for (int i = fileList.size() - 1; i >= 0; i--) {
                    // Walking from the end lets remove(i) run without shifting indexes still to be
                    // checked, so each matching entry is dropped.
                    if (file.getAbsolutePath().equals(fileList.get(i).getAbsolutePath())) {
                        fileList.remove(i);
                    }
                }
               fileList.add(0,file);
                saveRecent(context,fileList);
                //move to head
            }

        }





    }


    /**
     * Returns null only when the key was never written, so callers must check for null; after any
     * save, even of an empty list, it returns a new mutable list parsed from JSON, and edits to it
     * are kept only once passed to saveFavorite.
     */
    public ArrayList<File> getFavorite(Context context ){

        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        ArrayList<File> fileList ;

        if(sharedPrefs.contains(FAVORITE)) {
            String jsonFavorite = sharedPrefs.getString(FAVORITE, null);
            File[] files = new Gson().fromJson(jsonFavorite, File[].class);

            fileList = new ArrayList<File>(Arrays.asList(files));
            return  fileList;
        }

        return null;
    }


    /**
     * Same contract as getFavorite, under the RECENT key.
     */
    public ArrayList<File> getRecent(Context context){
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        ArrayList<File> fileList;
        if(sharedPrefs.contains(RECENT)) {
            String jsonRecent = sharedPrefs.getString(RECENT, null);
            File[] files = new Gson().fromJson(jsonRecent, File[].class);



            fileList = new ArrayList<File>(Arrays.asList(files));
            return  fileList;
        }

        return   null;
    }

    /**
     * Does nothing when no favorites were ever saved; otherwise drops entries with the same
     * absolute path, toasts for each removal, and saves the list even when nothing matched.
     */
    public void removeFavorite(Context context , File file){
        ArrayList<File> fileList = getFavorite(context);

        if(fileList !=null ){



            for (int i = 0 ; i<fileList.size();i++){

                if(file.getAbsolutePath().equals(fileList.get(i).getAbsolutePath())){
                    fileList.remove(i);
                    Toast.makeText(context , context.getResources().getString(R.string.toast_removed_favorite) , Toast.LENGTH_SHORT ).show();


                }

            }

            saveFavorite(context,fileList);


        }
    }

    /**
     * Same as removeFavorite for the recent list, without toasts.
     */
    public void removeRecent(Context context , File file){
        ArrayList<File> fileList = getRecent(context);

        if(fileList !=null ){



            for (int i = 0 ; i<fileList.size();i++){

                if(file.getAbsolutePath().equals(fileList.get(i).getAbsolutePath())){
                    fileList.remove(i);

                }

            }

            saveRecent(context,fileList);


        }


    }




    /**
     * Replaces the whole stored list; commit() writes synchronously and its result is ignored. An
     * empty list is stored as [], so later reads return an empty list, not null.
     */
    public void saveFavorite(Context context , List<File > fileList){
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();


        Gson gson = new Gson();
        String json = gson.toJson(fileList);
        prefsEditor.putString(FAVORITE, json);
        prefsEditor.commit();


    }
    /**
     * Same as saveFavorite, under the RECENT key.
     */
    public void saveRecent(Context context , List<File > fileList){
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();


        Gson gson = new Gson();
        String json = gson.toJson(fileList);
        prefsEditor.putString(RECENT, json);
        prefsEditor.commit();


    }


}
