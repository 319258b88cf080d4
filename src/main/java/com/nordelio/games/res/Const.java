/*
 * Holds the game-wide constants, tuning values, string codes and enums, plus three small lookup
 * helpers over them. getTextId turns the dialog id table into a map on its first call and answers
 * from that map afterwards. getSurfaceTypeID maps surface names from NAME to GameBodyType codes,
 * and getMoneyID keeps a money id inside 0..MONEY_COUNT-1. Many fields are non-final statics, so
 * any code can change them at run time, and the helpers read whatever values they hold when
 * called.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.framework.R;

import java.util.HashMap;
import java.util.Map;

public class Const extends CommonConst{
    public static final boolean DEBUG_MODE = false;
    
    public static final boolean FPSLOGGER_DEBUG_MODE = false;
    
    /**
     * When false, the main menu's play button unloads the menu textures before switching to the
     * level option screen; when true they stay loaded.
     */
    public static boolean ONCE_LOAD_ALL_RESOURCES = false;
    public static boolean ENABLE_HUD = true;
    public static final String Version = "1.0.0";
    
    public static int GAME_MODEID = 0;
    public static final long LOADING_SIMULATE_TIME = 100;
    
    public static String GAME_NAME = "kungfumonk";
    
    public static final int WORD_LESS_WIDTH  = 125;
    
    public static float ROLE_DENSITY = 0.25f;
    
    public static int SUBLEVEL_SINGLE_UNIT = 10;
    
    public static float SPEED_X = 65f;
    
    public static float SPEED_Y = 65f;
    
    public static final float START_MENU_SCALE_FROM = 1.0f;
    public static final float START_MENU_SCALE_TO = 1.2f;
    public static final float START_MENU_SCALETIME = 0.8f;
    
    public static final float START_ABOUT_MOVESPEED = -0.5f;
    
    public static final float GAME_ABOUT_MOVETIME = 0.5f;
    public static final int LIMITED_SOUND_TIME = 10;

    /**
     * Each row pairs a dialog id (column 0) with a string resource id (column 1); getTextId copies
     * the rows into DynamicDialogTextIdMap, and if two rows shared an id the later row would win.
     */
    public static final int[][] DynamicDialogTextId = new int[][]{
         {1011, R.string.str_dynamic_dialog_1011},
         {1012, R.string.str_dynamic_dialog_1012}, 
         {1013, R.string.str_dynamic_dialog_1013}
     };

     /**
      * Filled lazily by getTextId, which only loads the table while this map is empty, so an entry
      * put here from elsewhere before the first lookup stops the table rows from ever being copied
      * in.
      */
     public static Map<Integer, Integer> DynamicDialogTextIdMap = new HashMap<Integer, Integer>();
     
     public static int getTextId(int dialogID)
     {
         // Only a call that finds the map empty does the copy; after that the map holds three
         // entries and the loop is skipped.
         if (DynamicDialogTextIdMap.size() == 0)
         {
             for (int i = 0; i < DynamicDialogTextId.length; i++)
             {
                 DynamicDialogTextIdMap.put(DynamicDialogTextId[i][0], DynamicDialogTextId[i][1]);
             }
         }

         // The null check keeps a missing Integer from being unboxed, which would throw; for
         // example 1012 yields R.string.str_dynamic_dialog_1012 and 5 yields -1.
         return (DynamicDialogTextIdMap.get(dialogID) == null) ? -1 : DynamicDialogTextIdMap
                 .get(dialogID);
     }
     
     public static String getSurfaceTypeID(String pTypeName)
     {
         // Compares against the current NAME strings in order; a name that matches none of them
         // falls back to SURFACE just as GROUND does, so "PASS" gives "8" and "WATER" gives "4". A
         // null name throws NullPointerException, since equals is called on it.
         return pTypeName.equals(NAME.SURFACE_TYPE_GROUND) ? GameBodyType.SURFACE : pTypeName
                 .equals(NAME.SURFACE_TYPE_BARRIER) ? GameBodyType.BARRIER : pTypeName
                 .equals(NAME.SURFACE_TYPE_ACCELERATOR) ? GameBodyType.ACCELERATOR : pTypeName
                 .equals(NAME.SURFACE_TYPE_REDUCER) ? GameBodyType.REDUCER : pTypeName
                 .equals(NAME.SURFACE_TYPE_PASS) ? GameBodyType.PASS : pTypeName
                         .equals(NAME.SURFACE_TYPE_TRAP) ? GameBodyType.TRAP : GameBodyType.SURFACE;

     }

     // Falls back to the first money type when the id is out of range
     public static int getMoneyID(int pMoneyID)
     {
         // With MONEY_COUNT at 3, ids 0, 1 and 2 pass through while 3 or -1 become 0; the bound
         // follows MONEY_COUNT, which is mutable.
         return (pMoneyID >= 0 && pMoneyID < MONEY_COUNT) ? pMoneyID : 0;
     }
     
     public static final float DIALOG_BIG_VALUE = 1.2f;

     public static float MAX_SPEED_RATE = 2.0f;
     
     public static float SHOW_SPEED_MO = 1.5f;

     public static final long ZOOM_TIME_DURATION = 5000;

     public static final float MOLE_DEAD_DURATION = 3000.0f;

     public static final long MOLE_INVINCIBLE_DURATION = 6000;

     public static final String VERSION_PREFERENCES = "Version";

     public static final String GAMEINFO_PREFERENCES = "GameInfo";

     public static final String NAME_PREFERENCES = "kungfumonk";

     public static final String CHANNEL_VERSION = "02";
     
     public static final String RANKINGLIST_DATA = "RankingListData";

     public static final int RANKINGLIST_COUNT = 10;
     public static boolean isGoogleAnalStartGame = false;
     
     public static final boolean SCREEN_LANDSCAPE = true;
     

     /**
      * String codes rather than ints, as returned by getSurfaceTypeID; the class is inner
      * (non-static), but its members are compile-time constants, so they are read as
      * Const.GameBodyType.X without an instance.
      */
     public class GameBodyType
     {
         public static final String GAME_ROLE = "0";

         public static final String GAME_BOX = "1";

         public static final String FALL_BOX = "2";


         public static final String WALL = "3";

         public static final String SURFACE = "4";

         public static final String BARRIER = "5";

         public static final String ACCELERATOR = "6";

         public static final String REDUCER = "7";

         public static final String PASS = "8";
         
         public static final String TRAP = "9";
     }
     
     public static class BATTER_MOVE_TYPE
     {
         public static final int CAN_NOT_MOVE = 0;
         
         public static final int LEFT_MOVE = 1;
         
         public static final int RIGHT_MOVE = 2;
         
         public static final int MOVE_ENABLE = 3;
     }
     
     public static final int ARROW_LEFT = 0;
     public static final int ARROW_RIGHT = 1;

     /**
      * Exclusive upper bound used by getMoneyID.
      */
     public static int MONEY_COUNT = 3;
     
     /**
      * These fields are not final, so getSurfaceTypeID compares against whatever values they hold
      * when it runs.
      */
     public static class NAME{
    	 public static String CAMERA = "PURSUERS";
    	 public static String CAMERA_SPEED_X = "PURSUERS_SPEED_X";
         public static String ROLE = "ROlE";
         public static String ROLE_SPEED_X = "ROLE_SPEED_X";
         public static String GAMEINFO = "GAMEINFO";
         public static String PROPERTY_STAR_LEVEL = "PROPERTY_STAR_LEVEL";
         public static String GRAVITY = "GRAVITY";
         public static String AIRSHIP_COUNT = "AIRSHIP_COUNT";
         public static String DYNAMIC_DIALOG = "DYNAMIC_DIALOG";
         
         public static String SURFACE = "SURFACE";
         public static String SURFACE_TYPE_GROUND = "GROUND";
         public static String SURFACE_TYPE_ACCELERATOR = "ACCELERATOR";
         public static String SURFACE_TYPE_REDUCER = "REDUCER";
         public static String SURFACE_TYPE_BARRIER = "BARRAIER";
         public static String SURFACE_TYPE_PASS = "PASS";
         public static String SURFACE_TYPE_TRAP = "TRAP";
         
         
         public static String SPEED_RATE = "SPEED_RATE";
         public static String USE_TIME = "USE_TIME";
    }
     
     public static class TileProperty
     {
         public static final String TYPE = "TYPE";


         public static final String SCORE = "SCORE";
         
         public static final String MONEY = "MONEY";
         
         public static final String MONEY_ID = "ID";
     }


     public static enum DIRECTION_TYPE
     {
         UNDEFINE, 
         
         UP, 
         
         UP1, 
         
         DOWN, 
         
         RUN, 

         RUN1,

         WALK, 

         WALK1,

         CRAWL,

         CRAWL1,

         SPEEDUP,

         SPEEDUP1,

         FLY,

         FLY1;
     }

     public static enum STOP_TYPE
     {
         BLOCKED, 

         SLIP, 

         FALL, 

         DIE, 

         CATCHED;
     }
     
     public static enum ROLE_STATUS
     {
         UNDEFINE,SPEEDUP, SLOWDOWN;
     }

     public static class TileMap
     {
         public static final int LAYER_BACKGROUND = 0;

         public static final int LAYER_MAP = 1;

         public static final int LAYER_FOREGROUND = 2;
     }

     public static enum STONE_STATUS
     {
         UNDEFINE, 

         FIXED, 

         DYNAMIC, 

         VARIABLE
     }
     
     public static enum TREASURE_TYPE
     {
         UNDEFINE, 

         MONEY, 

         DOOR;
     }
     
     public static enum CAPTURE_RESULT_TYPE
     {
         UNCAPTRUE;
     }
     

     public static class RectDarkColor
     {
         /**
          * Components are 0..255 values divided by 255 to land in 0..1; the float cast comes first
          * so the division is not integer division, giving 138/255 ≈ 0.541 rather than 0.
          */
         public static float red = (float) 138 / 255;

         public static float green = (float) 43 / 255;

         public static float blue = (float) 236 / 255;

         public static float alpha = 1.0f;
     }
     
     public static class RectBlankColor
     {
         /**
          * Each component here works out to exactly 1.0.
          */
         public static float red = (float) 255 / 255;

         public static float green = (float) 255 / 255;

         public static float blue = (float) 255 / 255;

         public static float alpha = 1.0f;
     }
     
     
     public static int REMAIN_TIME=0;

     public static long SCORE_X_DURATION = 3000;
     
     public static int SLIT_COUNT = 5;
    
}
