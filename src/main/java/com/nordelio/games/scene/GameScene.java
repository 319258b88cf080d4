/*
 * Runs one level of a side-scrolling physics runner built on AndEngine and Box2D. The constructor
 * reads the level indices, scales and loads a TMX tiled map, and builds a physics world with
 * boundary walls, the HUD, the coin tiles, the map objects and the parallax background, then
 * registers a per-frame update handler. Play is gated by enableOp: the intro animation sets it
 * true, and after that each frame advances the chaser, culls coin sprites to the camera, fires
 * dialog zones, checks for death and collects coins, while physics contacts are handled only in
 * that state. A tap flips the sign of gravity and the role's orientation. Ending a level,
 * replaying, moving to the next level or leaving for the menu clears enableOp, records an exit
 * letter and sends the camera back to the map origin, where the bodies are torn down and control
 * returns to the activity.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.entity.CameraEntity;
import com.nordelio.games.entity.DriftingSprite;
import com.nordelio.games.entity.DynamicDialog;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.SurfaceEntity;
import com.nordelio.games.entity.TreasureEntity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Map dimensions are written into CommonConst statics by loadTmxTiledMap, and most methods here
 * read them from there rather than from the map.
 */
public class GameScene extends F2FScene{
	
    /**
     * Four layers are passed to the superclass: layer 0 holds the background tiles and drift
     * sprites, 1 the plain tiles, 2 coins and the role, and 3 the dust; dialogs are created at
     * layerCount - 1 or layerCount - 2.
     */
    public static final int layerCount = 4;
    
    private FixedStepPhysicsWorld mPhysicsWorld;
    /**
     * Half-extent used by checkCollides(float, float, float, float) for dialog zones;
     * loadSceneSize sets it to 32 * scale, but loadTmxTiledMap overwrites it with half a scaled
     * tile width.
     */
    private float mCollideLimitDistance;
    
    public RoleEntity roleEntity;
    
    private CameraEntity cameraEntity;
    
    //地图边界的静态刚体
    private Body roofBody;// 顶端
    /**
     * The right wall ends the level as a pass in checkBeginContact, while ground and roof contacts
     * kill the role.
     */
    private Body rightBody;// 右部
    private Body groundBody;// 底端
    
    private ChangeableText mAddScoreText;
    public HudMenu mHudMenu;
    
    /**
     * Sum of every coin tile's score, gathered during the tile pass of initializeGameEntity so
     * that initializeGameInfo can turn star percentages into absolute thresholds.
     */
    private int mCountScore = 0; //记录当前地图的分数，
    
    /**
     * Layer indices for plain tiles, coins, the role and camera entity, and the dust sprite.
     */
    private int mStoneLayerIndex = 1;
    private int mTreasureLayerIndex = 2;
    private int mRoleLayerIndex = 2;
    private int mDustIndex = 3;
    
    /**两个界面连接按钮相关*/
    private int level = 0;
    /**
     * Level indices copied from the activity's game info; insideIndex selects the stage for
     * saving, the dialog title and the next-level step.
     */
    private int subLevel = 0;
    private int insideIndex = 0;
    
    /**
     * Dialog trigger zones read from the map; each is shown at most once, because
     * checkDynamicDialog marks it displayed.
     */
    private ArrayList<DynamicDialog> mDynamicDialog = new ArrayList<DynamicDialog>(); //地图中的对话触发区域
    /**
     * Surfaces in map order; each carries the running index that also appears after the comma in
     * its body's user data, which speedUp uses to find it again.
     */
    private ArrayList<SurfaceEntity> mSurfaceList = new ArrayList<SurfaceEntity>();
    
    private ArrayList<DriftingSprite> driftSpriteList = new ArrayList<DriftingSprite>();
    
    /**记录menu的状态*/
    private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;
    /**
     * Created lazily by showContextMenu and reused on later opens.
     */
    private ContextMenuScene mContextMenuScene;
    
    /**
     * Multiplies every TMX pixel value; loadSceneSize assigns CommonConst.RATE_SMALL_VALUE on
     * every branch.
     */
    private float mTiledMapScale = 1.0f;
    
    /** Boolean to check if the Screen is doing normal working process*/
	public boolean isGameOver = false;
	
	/**游戏的重要变量*/
    public float gravity = 20.0F;
	/**
	 * Default number of drift sprites, replaced by the map's AIRSHIP_COUNT property when it
	 * parses.
	 */
	public int driftCount = 5;
	
	/**
	 * Passed to HudMenu as its starting time and life values.
	 */
	private int REMAIN_TIME = 0;
	private int GAME_LIFE = 1;
    
	/**
	 * Copied from CommonConst.GAME_HELP_SHOW; when true, closing the help dialog leads into the
	 * start hint.
	 */
	public boolean isFirstPlayGame = true;
    
    private boolean isScaleFromRealSize = false;
    
    /**地图里组建的关联需要的变量**/
    public boolean enableOp = false; //判断能否操作
    /**
     * While true, the update handler launches the intro once 2300 ms have passed since startGame;
     * level 1 clears it and waits for the start dialog's OK button instead.
     */
    public boolean enableStartGame = true;
    
    //power值
    public long updatePowerValue = 0; //power的计时
    
  	public long startTimeValue = 0;
  	
  	public long updateSlipTimeValue = 0;
  	
  	public long updateStopTimeValue = 0;
  	
  	public long updateZoomValue = 0;
  	
    /**
     * Single reusable vector for gravity; it is reset before every setGravity call.
     */
    private Vector2 mImpulse = new Vector2();
    
    //上次更新时camera内的最小行列
	private int mLastDrawMinRow = 0;
	/**
	 * Tile column and row of the camera's top-left corner at the previous cull, compared each
	 * frame to spot a change of tile.
	 */
	private int mLastDrawMinColumn = 0;
	
	//camera的宽高
	private int mCameraWidth = 0;
	/**
	 * Camera size in pixels as ints; updateDraw adds these to tile indices, so the swept range
	 * runs well past the view until it is clamped to the map size.
	 */
	private int mCameraHeight = 0;
	/**
	 * The first cull sweeps the whole map; later culls sweep only the band around the camera's
	 * move.
	 */
	private boolean isFirstUpdateDraw = true;
	
	//地图中的treasure 数组
	private TreasureEntity treasureEntity[][];
	
	//角色死亡时的灵魂图
	public BaseSprite soulSprite;
	

	/*tmx地图*/
	private TMXTiledMap mTMXTiledMap;
	
	//计算tile索引时的偏移比例
	private float mTileIndexLimitScaleX = 0.5F;
	/**
	 * A bias of half a tile makes getTileIndexX and getTileIndexY round to the nearest tile
	 * instead of truncating.
	 */
	private float mTileIndexLimitScaleY = 0.5F;
	
	//宝石所在的tmx层
	private TMXLayer tmxLayer;
	
	/**
	 * Kept as fields so destroyBody can detach them from the layers they were added to.
	 */
	TMXLayer backgroundLayer;
	TMXLayer foregroundLayer;
	public ParallaxBackground2d parallaxBackground;
	
	/**
	 * Front parallax strip, sized from its texture and the map scale in setBackgroundLayer.
	 */
	Sprite frontSprite = null;
	
	/**目标点*/
	public float roleStartPX = 0;
	
	public int mJumpCount = 0;
	
	/**
	 * Set when a dialog or menu button is pressed; exposed through isChildSceneClick and
	 * setChildSceneClick.
	 */
	private boolean isChildSceneClick = false;
	public boolean isTimeLimitedPlaying = false;
	
	/**
	 * Score thresholds per star, rebuilt from map percentages in initializeGameInfo; they stay
	 * zero if the map's list has the wrong length.
	 */
	private int[] mStarLevel = new int[CommonConst.STAR_NUM];
	
    /**
     * The steps run in a fixed order: level indices come first so startGame knows the level, the
     * scale is set before the map loads because it multiplies every map dimension, and startGame
     * runs last because it reads the CommonConst map sizes.
     */
    public GameScene(final F2FGameActivity pContext) {
    	//调用Scene.ClassLevel初始化
		super(layerCount, pContext);
		// Scene touches are enabled here, and loadScene then binds this scene as its own touch
		// listener.
		this.enableSceneTouch();
		
		LoadExtras();
		loadHelpPreferences();

		loadSceneSize();
		loadTmxTiledMap();
		loadScene();
		
		startGame();
    }
    
    /**
     * Returns the activity supplied to the constructor.
     */
    public F2FGameActivity getContext(){
		return mContext;
	}
    
    /**
	 * 解析需要的数据
	 */
	private void LoadExtras() {
		// Any exception while reading is only logged, which leaves level, subLevel and insideIndex
		// at 0.
		try {
			level = mContext.getMGameInfo().getMLevelIndex();
			subLevel = mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex = mContext.getMGameInfo().getMInsideIndex();
		} catch (Exception ex) {
			Debug.e(ex);
		}
	}
	
	/**
	 * load help
	 */
	public void loadHelpPreferences() {
		// The help flag is used once: the scene keeps a copy and clears the global, so the next
		// scene created does not show help again.
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		if (isFirstPlayGame) {
			CommonConst.GAME_HELP_SHOW = false;
		}
		// Called whether or not the flag was set.
		mContext.setGameInfo();
	}
	
	/**
	 * 设置地图的缩放比例
	 */
	private void loadSceneSize() {
		// isScaleFromRealSize is false and every branch picks the same value, so the scale is
		// always CommonConst.RATE_SMALL_VALUE.
		if (isScaleFromRealSize) {
			mTiledMapScale = CommonConst.RATE_SMALL_VALUE;
		} else {
			if (CommonConst.CAMERA_WIDTH > CommonConst.CAMERA_MAX_WIDTH
					&& CommonConst.CAMERA_HEIGHT > CommonConst.CAMERA_MAX_HEIGHT) {
				mTiledMapScale = CommonConst.RATE_SMALL_VALUE;
			} else {
				mTiledMapScale = CommonConst.RATE_SMALL_VALUE;
			}
		}
		
		// Provisional value only; loadTmxTiledMap replaces it once the tile width is known.
		mCollideLimitDistance = 32.0F * mTiledMapScale;
	}
	
	/**
	 * 加载地图
	 */
	private void loadTmxTiledMap() {
		// The map must be loaded through the resource holder before it can be fetched by key.
		mContext.mResource.loadTmxTiledMap();
		
		mTMXTiledMap = mContext.mResource.getTmxTiledMapByKey(Resource.TILEDMAP.TILEDMAP.mKey);
		//宝石层
		tmxLayer = mTMXTiledMap.getTMXLayers().get(Const.TileMap.LAYER_MAP);
		
		// Rows go into MAP_ARRAY_Y and columns into MAP_ARRAY_X, which is why treasureEntity is
		// indexed [row][column].
		CommonConst.MAP_ARRAY_Y = mTMXTiledMap.getTileRows();
		CommonConst.MAP_ARRAY_X = mTMXTiledMap.getTileColumns();
		CommonConst.MAP_TILE_WIDTH = mTMXTiledMap.getTileWidth() * mTiledMapScale;  //常量
		CommonConst.MAP_TILE_HEIGHT = mTMXTiledMap.getTileHeight() * mTiledMapScale; //常量
		CommonConst.MAP_WIDTH = tmxLayer.getWidth() * mTiledMapScale; //常量
		CommonConst.MAP_HEIGHT = tmxLayer.getHeight() * mTiledMapScale; //常量
		
		// For example, a 32-pixel tile at scale 0.5 gives a tile width of 16 and a collide
		// distance of 8.
		mCollideLimitDistance = CommonConst.MAP_TILE_WIDTH / 2.0F; 
	}
    
    /**
     * Builds the level in dependency order: the physics world must exist before the walls and the
     * role body, camera bounds need the map size, and initializeTileMap creates the role that the
     * intro animation and the update handler read.
     */
    public void startGame() {
		/**
		 * enableOp 主要是为了保证切换屏幕时候，物理系统不执行update操作
		 */
		enableOp = false;
		// Play stays off until the intro ends, so neither the update work nor contact handling
		// runs during setup.
		initializePhysicsWorld();
		
		initPhysicsWall(this);
		
		initializeBoundCamera();
		
		initializeHudScene();
		
		initializeTileMap();
		
		initTopRectangle();
		
		// The start animation sprite is drawn at 0.8 of the map scale and stays hidden until
		// playGameStart drops it in.
		startGamePic = new BaseAnimatedSprite(0, 0, 0.8F*mTiledMapScale, mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_START.mKey), false);
		startGamePic.setVisible(false);
		getTopLayer().addEntity(startGamePic);

		
    	mContext.getEngine().enableVibrator(mContext);
		/**第一次进入游戏，需要对级别1 进行关联操作*/
		if (level == 1) {
			// On level 1 the timed start is turned off; onTextDialogOKBtn starts the intro once
			// the player closes the hint, because showStartHint sets mStatus to GAME_START_DIALOG.
			enableStartGame = false;
			showStartHint();
		}
		

		setDustPic(this);
		// Reference time for the 2300 ms delay before the automatic start.
		startTimeValue = System.currentTimeMillis();
		
		// The per-frame driver for both play and exit; it runs alongside the physics world, which
		// initializePhysicsWorld registered as a handler of its own.
		registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (enableOp) {
					if (cameraEntity != null) {
						// Feeds the role's x to the camera entity every frame.
						cameraEntity.setFly(roleEntity.roleSprite.getX());
					}
					
					// Order each frame: hide finished dust, cull coins to the camera, fire dialog
					// zones, check for death, then collect at most one coin and refresh the
					// distance readout.
					disappearDust();
					updateDraw();
					checkDynamicDialog();
					checkGameOver();
					checkTileMember();
					
					// 更新距离
					updateDistance();
				} else {
					// isUpdate is set only by the exit methods, so this polls the camera's return
					// to the origin after play has stopped.
					if(isUpdate) {
						checkBackToUpScene();
					}
					
				}
				
				// The flag is cleared before setStart so that the intro starts exactly once.
				if (enableStartGame) {
					//开始计时已过2.3s
					if (System.currentTimeMillis() - startTimeValue >= 2300) {
						enableStartGame = false;
						setStart();
					}
				}
			}
		});
	}
    
    public void setStart() {
		playGameStart();
	}
    
    public void playGameStart() {
		// Centres the start sprite over the role: a role at x 100 and width 40 with a 60-wide
		// sprite gives 100 + (40 - 60) / 2 = 90.
		final float fromPX = roleEntity.roleSprite.getX() + (roleEntity.roleSprite.getWidth()
				- startGamePic.getWidth()) / 2.0F;
		
		// The sprite starts fully above the top edge at y = 0.
		final float fromPY = 0.0F - startGamePic.getHeightScaled();
		
		final float toPX = fromPX;
		
		// The drop ends with the sprite's bottom edge level with the role's bottom edge.
		final float toPY = roleEntity.roleSprite.getY() + roleEntity.roleSprite.getHeight() 
				- startGamePic.getHeightScaled();
		
		startGamePic.setPosition(fromPX, fromPY);
		startGamePic.setVisible(true);
		
		// A 2-second vertical drop; when it finishes, the role appears and the sprite plays its
		// frames once, and play begins when that animation ends.
		startGamePic.addShapeModifier(new MoveModifier(2F, fromPX, toPX,
				fromPY, toPY, new IShapeModifier.IShapeModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {

						roleEntity.roleSprite.setVisible(true);
						
						playSounds(Resource.SOUNDTURE.SOUND_BIGEN);
						// 150 ms per frame, no looping.
						startGamePic.animate(150, false,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										// Start time of the power counter, taken when play begins.
										updatePowerValue = System.currentTimeMillis();
										startGamePic.setVisible(false);
										// The role is given its target horizontal speed before
										// enableOp turns on the update work and contact handling.
										roleEntity.setLinearVelocityX(roleEntity.targetSpeedX);
										enableOp = true;
										
										if (cameraEntity != null) {
											cameraEntity.setFly(roleEntity.roleSprite.getX());
										}
										
										// Starts the run animation for the current orientation.
										roleEntity.roleRun(isTurn);
									}
								});
					}
				}));
	}
    
    /**第一次进入游戏的新手提示*/
	public void showStartHint() {
		// Builds the first-play hint from string resources as a one-line TextDialog on the top
		// layer; mStatus is set afterwards so the OK button knows to start the intro.
		disableHud();
		
		BaseFont mFontCaption = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
		
		Resources res = mContext.getResources();
		String captionValue = res.getString(R.string.str_caption_start);
		String strTitleRules = res.getString(R.string.game_title_tips);
		
		
		String[] text = new String[] { captionValue };
		Font[] textFont = new Font[] { mFontCaption };
		
		TextDialog dialog = new TextDialog(
				layerCount - 1,
				mContext.getEngine().getCamera(),
				strTitleRules,
				text,
				mFontCaption,
				textFont,
				null, null, mContext);
		setChildScene(dialog, false, true, true);
		mStatus = ChildSceneStatus.GAME_START_DIALOG;
	}
    
    /**
	 *  游戏术语
	 */
	@Override
	public void showHelpDialog() {
		// The help dialog sits one layer lower than text dialogs; the HUD is hidden while it is
		// shown.
		final ImageDialog mImageHelpDialog = new ImageDialog(
				layerCount - 2,
				mContext.getEngine().getCamera(), null,
				1f, mContext);
		disableHud();
		setChildScene(mImageHelpDialog, false, true, true);
	}
	
	@Override
	public void onImageDialogCancelBtn() {
		// On first play, closing help leads into the start hint, and the HUD stays hidden until
		// that dialog is closed; otherwise the HUD is shown again.
		isChildSceneClick = true;
		
		if (isFirstPlayGame) {
			isFirstPlayGame = false;
			showStartHint();
		} else {
			enableHud();
		}
	}
	
	/**
	 * Steps at a fixed 60 Hz with 30 velocity and 30 position iterations and sleeping turned off;
	 * a positive gravity y pulls toward the bottom of the screen because AndEngine's y grows
	 * downward.
	 */
	private void initializePhysicsWorld() {
		mPhysicsWorld = new FixedStepPhysicsWorld(60,
				mImpulse.set(0, gravity),
				false, 30, 30);
		// Registering the world as an update handler is what makes it step with the scene;
		// destroyBody unregisters it before disposing of it.
		registerUpdateHandler(mPhysicsWorld);
		
		mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				// Contacts during the intro or after play has stopped are ignored, so they trigger
				// no death, pass or speed change.
				if (enableOp) {
					checkBeginContact(contact);
				}
			}

			@Override
			public void endContact(Contact contact) {
				if (enableOp) {
					checkEndContact(contact);
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
	}
	
	 /**
	  * Builds three invisible static walls: ground and roof span from x = -5 to the map width + 5,
	  * at 70 * scale below and above the map, and a right wall sits at that far edge and spans 140
	  * unscaled pixels plus the map height; there is no left wall. Example: a 1000-wide map puts
	  * the right wall at x = 1005.
	  */
	 private void initPhysicsWall(Scene pScene) {
        
        float mWidth = CommonConst.MAP_WIDTH + 10;
        float mHeight = CommonConst.MAP_HEIGHT;
        
        // Density 5 with no elasticity or friction, so nothing bounces off or drags along the
        // walls.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(5,
                0, 0);
        // In Box2D, fixtures that share the same negative group index never collide with each
        // other.
        wallFixtureDef.filter.groupIndex = -4;
        
        final Shape groundShape = new Rectangle(-5, mHeight + 70
				* mTiledMapScale, mWidth, 2.0F);
		final Shape roof = new Rectangle(-5,
					-70 * mTiledMapScale, mWidth, 2.0F);
		
		final Shape right = new Rectangle(-5 + mWidth, -70, 2.0F,
				140 + mHeight);
			
        roofBody = PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody,
                wallFixtureDef);
        // Alpha 0 keeps the wall shapes invisible, although they are still added to the bottom
        // layer.
        roof.setAlpha(0);
        // Tagged WALL; checkBeginContact tells the walls apart by comparing bodies, not by this
        // tag.
        roofBody.setUserData(Const.GameBodyType.WALL);
        
        rightBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody,
                wallFixtureDef);
        rightBody.setUserData(Const.GameBodyType.WALL);
        right.setAlpha(0);
        
		groundBody = PhysicsFactory.createBoxBody(mPhysicsWorld, groundShape, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		groundShape.setAlpha(0);
		groundBody.setUserData(Const.GameBodyType.WALL);
		
        pScene.getBottomLayer().addEntity(roof);
		pScene.getBottomLayer().addEntity(groundShape);
		pScene.getBottomLayer().addEntity(right);
	 }

	 /**
	  * Bounds the camera to the scaled map so it never shows past the edges, and stores the camera
	  * size that updateDraw uses.
	  */
	 private void initializeBoundCamera() {
		// 相机超出边缘时 自动显示最边缘图像,保持图像显示满屏
		((BoundCamera) mContext.getEngine().getCamera()).setBounds(0,
				CommonConst.MAP_WIDTH,0,
				CommonConst.MAP_HEIGHT);

		((BoundCamera) mContext.getEngine().getCamera())
				.setBoundsEnabled(true);
		
		mCameraWidth = (int)mContext.getEngine().getCamera().getWidth();
		mCameraHeight = (int)mContext.getEngine().getCamera().getHeight();
	}

	 private void initializeHudScene() {
		// The "00000" placeholder sets the text's initial length; in AndEngine this constructor
		// also fixes the maximum number of characters, which bounds the score popups.
		mAddScoreText = new ChangeableText(0, 0, mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey),
				"00000");
		mAddScoreText.setVisible(false);
		getTopLayer().addEntity(mAddScoreText);
    	
		final BaseFont fontHud = mContext.mResource.getBaseFontByKey(Resource.FONT.TIME_FONT.mKey);
		// REMAIN_TIME is 0 and GAME_LIFE is 1, and the life display is hidden straight afterwards.
		mHudMenu = new HudMenu(mContext, fontHud, this, REMAIN_TIME, GAME_LIFE);
		mHudMenu.createHud();
		
		mHudMenu.disShowLife(false); //不显示生命
		
		//调整timeScoreBar的位置
		mHudMenu.scoreText.setPosition(mHudMenu.mSpriteScoreBar.getX()+ 40*CommonConst.RATE_SMALL_VALUE,
				mHudMenu.mSpriteScoreBar.getY()+28*CommonConst.RATE_SMALL_VALUE); //外框坐标
		
		//初始化level为不可见
		mHudMenu.mLevelLabel.setVisible(false);
		
		// In this scene remainTimeText shows distance in metres, which updateDistance refreshes.
		mHudMenu.remainTimeText.setText("0m", true);
		//调整distanceBar的位置
		mHudMenu.mSpriteTimeLevelBar.setPosition(mHudMenu.mSpriteTimeLevelBar.getX(), mHudMenu.mSpriteScoreBar.getY());
		// Right-aligns the text inside the bar: the bar's x plus its width, minus the text width
		// and a 25 * rate margin.
		mHudMenu.remainTimeText.setPosition(mHudMenu.mSpriteTimeLevelBar.getX()+mHudMenu.mSpriteTimeLevelBar.getWidth()
				- mHudMenu.remainTimeText.getWidth() - 25*CommonConst.RATE_SMALL_VALUE, 
				mHudMenu.scoreText.getY()); 
	}
	 
	/**
	 * Releases all loaded sounds through the resource holder.
	 */
	public void stopSound() {
		mContext.mResource.releaseSound();
	}
	 
	/**
	 * 根据相机更新, 设置可见的tile, 以及设置对应checkMemeber
	 */
	private void updateDraw() {
		// The camera chases cameraRectangle, so moving its x to the role's x scrolls the view
		// horizontally while its y stays at the map's vertical middle.
		cameraRectangle.setPosition(roleEntity.roleSprite.getX(), cameraRectangle.getY());
		
		if (isFirstUpdateDraw) {
			// The first call sweeps every row and column and sets each coin's visibility once.
			this.updateCamera(0, CommonConst.MAP_ARRAY_Y, 0, CommonConst.MAP_ARRAY_X);
			isFirstUpdateDraw = false;
		} else {
			final float cameraMinX = mContext.getEngine().getCamera().getMinX();
			final float cameraMinY = mContext.getEngine().getCamera().getMinY();
			// Tile indices of the camera's top-left corner, rounded to the nearest tile.
			int pMinColumn = getTileIndexX(cameraMinX);
			int pMinRow = getTileIndexY(cameraMinY);

			// Nothing is swept until the corner has moved into a different tile.
			if ((mLastDrawMinRow != pMinRow) || (mLastDrawMinColumn != pMinColumn)) {
				//获取跟上次比较，得到需要更新的值
				int columnStart;
				int columnEnd;
				// The band runs from the smaller of the old and new corner columns to the larger
				// one plus mCameraWidth, so it covers both tiles leaving and tiles entering the
				// view. Example: old column 10, new column 12 and a width of 800 give columns 10
				// up to min(812, MAP_ARRAY_X).
				if (pMinColumn > mLastDrawMinColumn) {
					columnStart = mLastDrawMinColumn;
					columnEnd = pMinColumn + mCameraWidth;
					if (columnEnd > CommonConst.MAP_ARRAY_X) {
						columnEnd = CommonConst.MAP_ARRAY_X;
					}
				} else {
					columnStart = pMinColumn;
					columnEnd = mLastDrawMinColumn + mCameraWidth;
					if (columnEnd > CommonConst.MAP_ARRAY_X) {
						columnEnd = CommonConst.MAP_ARRAY_X;
					}
				}
				
				int rowStart;
				int rowEnd;
				// Rows follow the same rule with mCameraHeight.
				if (pMinRow > mLastDrawMinRow) {
					rowStart = mLastDrawMinRow;
					rowEnd = pMinRow + mCameraHeight;
					if (rowEnd > CommonConst.MAP_ARRAY_Y) {
						rowEnd = CommonConst.MAP_ARRAY_Y;
					}
				} else {
					rowStart = pMinRow;
					rowEnd = mLastDrawMinRow + mCameraHeight;
					if (rowEnd > CommonConst.MAP_ARRAY_Y) {
						rowEnd = CommonConst.MAP_ARRAY_Y;
					}
				}
				
				updateCamera(rowStart, rowEnd, columnStart, columnEnd);
				
				// Saved only after the sweep, so the next frame compares against this frame's
				// corner.
				mLastDrawMinColumn = pMinColumn;
				mLastDrawMinRow = pMinRow;
			}
		}
	}
	
	/**
	 * Walks the half-open range of rows and columns and updates the visibility of each coin that
	 * has not been removed, against the current camera rectangle.
	 */
	private void updateCamera(int rowStart, int rowEnd, int columnStart, int columnEnd) {
		final float cameraMinX = mContext.getEngine().getCamera().getMinX();
		final float cameraMinY = mContext.getEngine().getCamera().getMinY();
		final float cameraWidth = mContext.getEngine().getCamera().getWidth();
		final float cameraHeight = mContext.getEngine().getCamera().getHeight();
		
		for (int i = rowStart; i < rowEnd; i ++) {
			for (int j = columnStart; j < columnEnd; j ++) {
				
				// An out-of-range index ends the whole sweep, not just the current cell.
				if (i < 0 || i >= CommonConst.MAP_ARRAY_Y 
						|| j < 0 || j >= CommonConst.MAP_ARRAY_X) {
					return;
				}
				
				if (treasureEntity[i][j] != null 
						&& !treasureEntity[i][j].isRemoved) {
					final AnimatedSprite valuableAnimatedSprite = 
						treasureEntity[i][j].treasureSprite;
					
					if (valuableAnimatedSprite != null) {
						checkInCamera(valuableAnimatedSprite, cameraMinX, cameraMinY, cameraWidth, cameraHeight);
					}
				}
			}
		}
	}
	
	/**
	 * Standard rectangle overlap test; visibility is written only when it changes.
	 */
	private void checkInCamera(Shape pShape, float cameraMinX, float cameraMinY, float cameraWidth, float cameraHeight) {
		//如果这块tile不在camera范围内,设置不可见;否则设置可见
		if (pShape.getX() + pShape.getWidth() < cameraMinX
				|| pShape.getX() > cameraMinX + cameraWidth
				|| pShape.getY() + pShape.getHeight() < cameraMinY
				|| pShape.getY() > cameraMinY + cameraHeight) {
			if (pShape.isVisible()) {
				pShape.setVisible(false);
			}
		} else {
			if (!pShape.isVisible()){
				pShape.setVisible(true);
			}
		}
	}
	
	 /**
	  * 检测游戏是否结束
	 * @return
	 */
	public boolean checkGameOver() {
		// The role dies when it overlaps either weapon of the camera entity and is within 70 *
		// scale of its centre on both axes, or when its x falls behind either weapon's x. Dying
		// this way shows the soul.
		boolean retValue = false;

		{ // collide
			// Skipped once the role is dead or has no body, so death is triggered at most once
			// from here.
			if (roleEntity.roleBody != null
					&& !roleEntity.isDead) {
				if ((roleEntity.roleSprite
						.collidesWith(cameraEntity.weaponUp) && this.checkCollides(
						cameraEntity.weaponUp, 70.0F))
						|| (roleEntity.roleSprite.getX() < cameraEntity.weaponUp
								.getX())
						|| (roleEntity.roleSprite
								.collidesWith(cameraEntity.weaponDown) && this
								.checkCollides(cameraEntity.weaponDown, 70.0F))
						|| (roleEntity.roleSprite.getX() < cameraEntity.weaponDown
								.getX())) { // 被飞机撞到或者被飞机落下来的武器击中
					showRoleDie(true);
					retValue = true;
				}
			}
		}

		return retValue;
	}
	
	//判断是否有金币可以收集
	public boolean checkTreasure() {
		// Scans a 5x5 tile window around the role, starting two tiles before and ending two tiles
		// after, clamped to the map. Example: role tile 1 gives start max(-1, 0) = 0 and end 4
		// exclusive, so tiles 0 to 3.
		boolean retValue = false;
		
		final int indexRolePY = getTileIndexY(roleEntity.roleSprite.getY());
		final int indexRolePX = getTileIndexX(roleEntity.roleSprite.getX());
		
		int startPY = (indexRolePY - 2 < 0) ? 0 : indexRolePY - 2;
		int startPX = (indexRolePX - 2 < 0) ? 0 : indexRolePX - 2;
		
		int endPY = (indexRolePY + 3 > CommonConst.MAP_ARRAY_Y) ? CommonConst.MAP_ARRAY_Y
				: (indexRolePY + 3);
		int endPX = (indexRolePX + 3> CommonConst.MAP_ARRAY_X) ? CommonConst.MAP_ARRAY_X
				: (indexRolePX + 3);
		
		for (int i = startPY;i < endPY;i ++) {
			for (int j = startPX;j < endPX;j ++) {				
				final TreasureEntity treasure = treasureEntity[i][j];
				
				if (treasure != null
						&& !treasure.isRemoved) {
				    AnimatedSprite treasureFirstSprite = treasure.treasureSprite;
					// Only coins of the MONEY type that the role's sprite overlaps are collected.
					if ( (treasureFirstSprite!= null) && roleEntity.roleSprite != null 
					      && (treasure._treasureType == Const.TREASURE_TYPE.MONEY)
					      && (roleEntity.roleSprite.collidesWith(treasureFirstSprite)) ) {
						/**如果是普通Treasure,可以收集了*/ 
						if (treasure._treasureType == Const.TREASURE_TYPE.MONEY) {
							playSounds(Resource.SOUNDTURE.SORE_SOUND);
							
							treasure.treasureDisappear();
						} 

						// Every overlapping coin in the window is counted, and each shows a "score
						// x1" popup at the top-centre of the role.
						mScore += treasure._score;
						createTextAddScore(String.valueOf(treasure._score) + "x" + String.valueOf(1), 
								roleEntity.roleSprite.getX() + roleEntity.roleSprite.getWidth()/2.0F, 
								roleEntity.roleSprite.getY());

						if (mHudMenu != null) {
							mHudMenu.setScore(mScore);
						}
				
						retValue = true;
					}
				}
			}
		}
		
		return retValue;
	}
	
	/**
	 * 检测开始碰撞
	 * @param contact
	 */
	public void checkBeginContact(Contact contact) {

		// Contacts with a missing fixture or body are ignored.
		if (contact != null && contact.getFixtureA() != null
				&& contact.getFixtureB() != null
				&& contact.getFixtureA().getBody() != null
				&& contact.getFixtureB().getBody() != null) {

			Body body1 = contact.getFixtureA().getBody();
			Body body2 = contact.getFixtureB().getBody();
			
			// Codes from checkSurfaceBody: 7 and 8 are a pass zone, 9 and 10 a trap, 11 and 12 a
			// barrier, and -1 no match; barrier and no-match contacts fall through to the wall
			// checks below.
			int checkValue = checkSurfaceBody(body1, body2, Const.GameBodyType.GAME_ROLE);
			if (checkValue != -1 && checkValue != 11 && checkValue != 12) {
				if (checkValue == 7 || checkValue == 8) {
					// Touching the pass zone ends the level as passed.
					showGameOverDialog(true);
				} else if (checkValue == 9 || checkValue == 10) {
					// A trap kills the role and shows the soul.
					showRoleDie(true);
				} else {
					if (checkValue == 3 || checkValue == 4) {
						// The index after the comma in the accelerator body's user data identifies
						// the surface: body1 for code 3 and body2 for code 4. For example, user
						// data of the form "type,2" selects the surface whose mObjIndex is 2.
						int surfaceIndex = Integer.parseInt(((String) body1.getUserData()).split(",")[1]);
						if (checkValue == 4) {
							surfaceIndex = Integer.parseInt(((String) body2.getUserData()).split(",")[1]);
						}
						
						speedUp(surfaceIndex);
					}
					
					// Landing on any surface while playing restarts the run animation and allows
					// another flip; the return skips the wall checks.
					if (enableOp) {
						setZoom(false);
						roleEntity.roleRun(isTurn);
						enableTurn = true;
						return;
					}
				}
			}
			
			/**和右部碰撞，过关成功*/
			if (checkBodyCollide(body1, body2, rightBody, roleEntity.roleBody)) {
				showGameOverDialog(true);
			} else if (checkBodyCollide(body1, body2, groundBody,
					roleEntity.roleBody) || checkBodyCollide(body1, body2, roofBody, 
							roleEntity.roleBody)) {
				// A ground or roof hit kills the role without the soul, so showRoleDie opens the
				// failure dialog at once.
				showRoleDie(false);
				return;
			}
		}
	}
	
	/**
	 * role die
	 * @param pIsShowSoul
	 */
	public void showRoleDie(boolean pIsShowSoul) {
		// The isDead guard stops repeated contacts from replaying the death; when pIsShowSoul is
		// true the dialog is not opened here, and playSoul opens it when its animation ends.
		if (!roleEntity.isDead) {
			cameraEntity.setFlyStop();
			
			playSounds(Resource.SOUNDTURE.DIE_SOUND);
			roleEntity.roleDie(pIsShowSoul);
			if (!pIsShowSoul) {
				showGameOverDialog(false);
			}
		}
	}
	
	public void playSoul() {
		// Centres the soul in the current view: a camera minX of 400 and width of 800 with a
		// 100-wide soul give x = 400 + 350 = 750.
		final float cameraMinX = mContext.getEngine().getCamera().getMinX();
		final float cameraMinY = mContext.getEngine().getCamera().getMinY();
		final float cameraWidth = mContext.getEngine().getCamera().getWidth();
		final float cameraHeight = mContext.getEngine().getCamera().getHeight();
		
		float pX = cameraMinX + (cameraWidth - soulSprite.getWidth()
				)/2.0F;
		float pY = cameraMinY + (cameraHeight - soulSprite.getHeight()
				)/2.0F;
		soulSprite.setPosition(pX, pY);
		
		float fromPX = pX;
    	float fromPY = pY;
    	
    	float toPX = pX;
    	float toPY = 0.0F - soulSprite.getHeightScaled();
    	
    	soulSprite.setVisible(true);
    	
    	// It first scales from 0.8 to 1.5 over 1.5 s, then rises above the top edge while fading
    	// to transparent over 3 s, and opens the failure dialog when the sequence ends.
    	soulSprite.addShapeModifier(new SequenceShapeModifier(
    			new IShapeModifier.IShapeModifierListener() {
					
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier,
							IShape pItem) {
						showGameOverDialog(false);
					}
				},new ScaleModifier(1.5F, 0.8F, 1.5F), 
    			new ParallelShapeModifier(new MoveModifier(3.0F,fromPX,toPX, 
    					fromPY, toPY), new AlphaModifier(3.0F,1.0F,0.0F))));
	}
	
	/**
	 * An index with no matching surface changes nothing.
	 */
	public void speedUp(int pSurfaceIndex) {
		
		SurfaceEntity speedUpEntity = getSurfaceByIndex(pSurfaceIndex);
		if (speedUpEntity != null) {
			float speedRate = speedUpEntity.speedRate;
			roleEntity.speedUp(speedRate);
		}
	}
	
	/**
	 * Linear search that returns the first surface whose mObjIndex matches, or null.
	 */
	public SurfaceEntity getSurfaceByIndex(int pSurfaceIndex) {
		SurfaceEntity retEntity = null;
		
		int nCount = mSurfaceList.size();
		
		for (int i = 0; i < nCount; i ++) {
			if (mSurfaceList.get(i).mObjIndex == pSurfaceIndex)  {
				retEntity = mSurfaceList.get(i);
				break;
			}
		}
		return retEntity;
	}
	
	/**
	 * 检测结束碰撞ID
	 * @param contact
	 */
	public void checkEndContact(Contact contact) {
		// Leaving contact with a surface, accelerator, reducer, pass zone or trap blocks further
		// flips until the next landing re-enables them in checkBeginContact; barrier contacts
		// leave turning unchanged.
		if (contact != null
				&& contact.getFixtureA() != null
				&& contact.getFixtureB() != null
				&& contact.getFixtureA().getBody() != null
				&& contact.getFixtureB().getBody() != null) {
			
			Body body1 = contact.getFixtureA().getBody();
			Body body2 = contact.getFixtureB().getBody();
			int checkValue = checkSurfaceBody(body1, body2, Const.GameBodyType.GAME_ROLE);
			if (checkValue != -1 && checkValue != 11 && checkValue != 12 ) {
				enableTurn = false;
				setZoom(true);
			}
		}
	}
	
	 /**通过x坐标得到Index*/
	private int getTileIndexX(float pX) {
		// Adds half a tile before dividing, so the result rounds to the nearest tile. Example with
		// 32-pixel tiles: x = 47 gives (16 + 47) / 32 = 1.97, so 1, while x = 48 gives 64 / 32 =
		// 2.
		return (int) ((CommonConst.MAP_TILE_WIDTH*mTileIndexLimitScaleX + pX) 
				/ CommonConst.MAP_TILE_WIDTH);
	}
	
	/**通过Y坐标得到Index*/
	private int getTileIndexY(float pY) {
		// Same rounding on the y axis, using the tile height.
		return (int) ((CommonConst.MAP_TILE_HEIGHT*mTileIndexLimitScaleY + pY) 
				/ CommonConst.MAP_TILE_HEIGHT);
	}
	
	/**
	 * Scans the same 5x5 window as checkTreasure but needs the coin to be visible, and collects at
	 * most one coin per call: the break leaves the column loop and the retValue check skips the
	 * rest of the rows.
	 */
	public boolean checkTileMember() {
		boolean retValue = false;

		final int indexRolePY = getTileIndexY(roleEntity.roleSprite.getY());
		final int indexRolePX = getTileIndexX(roleEntity.roleSprite.getX());

		int startPY = (indexRolePY - 2 < 0) ? 0:indexRolePY - 2;
		int startPX = (indexRolePX - 2 < 0) ? 0:indexRolePX - 2;

		int endPY = (indexRolePY + 3 > CommonConst.MAP_ARRAY_Y) ? CommonConst.MAP_ARRAY_Y
				: (indexRolePY + 3);
		int endPX = (indexRolePX + 3 > CommonConst.MAP_ARRAY_X) ? CommonConst.MAP_ARRAY_X
				: (indexRolePX + 3);

		for (int i = startPY; i < endPY; i++) {
			for (int j = startPX; j < endPX; j++) {
				if (!retValue) {
					final TreasureEntity treasure = treasureEntity[i][j];

					if (treasure != null && !treasure.isRemoved
							&& treasure.treasureSprite != null
							&& treasure.treasureSprite.isVisible()) {						
						if ((roleEntity.roleSprite != null)
							&&(treasure._treasureType == Const.TREASURE_TYPE.MONEY)
							&& (roleEntity.roleSprite.collidesWith(treasure.treasureSprite))) {
							
							if (treasure._treasureType == Const.TREASURE_TYPE.MONEY) {								
								playSounds(Resource.SOUNDTURE.SORE_SOUND);
								treasure.treasureDisappear();
							}
							
							// Flashes the role with the coin's type id instead of showing a score
							// popup.
							roleEntity.playRoleFlash(treasure.treasureTypeID);
							mScore += treasure._score;

							if (mHudMenu != null) {
								mHudMenu.setScore(mScore);
							}
							
							retValue = true;
							break;
						}
					}
				}

			}
		}

		return retValue;
	}
	
	/**
	 * 显示人物对话
	 */
	private void checkDynamicDialog() {
		// A zone fires once the role's centre is within mCollideLimitDistance of the zone's centre
		// on both axes; the zone's size is used only to find its centre. Example: x 100 and width
		// 40 give centre 120, so a role centred at 126 with a limit of 8 fires it.
		Resources res = mContext.getResources();
		
		for (int i = 0; i < mDynamicDialog.size(); i++) {
			final DynamicDialog dd = mDynamicDialog.get(i);
			if (dd != null && !dd.isDisplayed()
					&& checkCollides(dd.getmX(), dd.getmY(), dd.getmWidth(), dd.getmHeight())) {

				// Marked displayed before the dialog opens, so the zone never fires twice.
				dd.setDisplayed(true);
				
				TextureRegion dialogBtn1 = null;
				TextureRegion dialogBtn2 = null;
				String dialogTitle = getDynamicDialogText(dd.getmType());
				String[] text = new String[] { dialogTitle };
				BaseFont titleFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
				Font[] textFont = new Font[] { titleFont
					};
				// With mStatus set to UNDIFINE, the OK button only restores the HUD.
				this.mStatus = ChildSceneStatus.UNDIFINE;
				String title = res.getString(R.string.game_title_tips);
				showTextDialog(title, text, titleFont,
						textFont, dialogBtn1, dialogBtn2);
			}
		}
	}
	
	/**
	 * Hides the HUD and shows a text dialog one layer below the top with the given title, lines,
	 * fonts and optional buttons.
	 */
	private void showTextDialog(String pTitle, String[] pText,
			Font pTitleFont, Font[] pTextFont, TextureRegion pDialogBtn1,
			TextureRegion pDialogBtn2) {
		disableHud();
		TextDialog dialog = new TextDialog(layerCount - 1,
				mContext.getEngine().getCamera(), pTitle, pText,
				pTitleFont, pTextFont, pDialogBtn1, pDialogBtn2, mContext);
		setChildScene(dialog, false, true, true);
	}
	
	/**
	 * @param body1
	 * @param body2
	 * @param targetBody1
	 * @param targetBody2
	 * @return
	 */
	private boolean checkBodyCollide(Body body1, Body body2, Body targetBody1,
			Body targetBody2) {
		// Matches the two target bodies in either order, since Box2D does not fix which fixture
		// comes first in a contact.
		return (body1.equals(targetBody1) && body2.equals(targetBody2) || (body2
				.equals(targetBody1) && body1.equals(targetBody2)));
	}
	
	private void updateDistance() {
		float pX = roleEntity.roleSprite.getX();
		
		// Every 32 pixels counts as 10 m, truncated to whole steps: a gain of 100 pixels gives
		// (int) 3.125 = 3, so 30 m. A small step backwards truncates to 0 rather than going
		// negative.
		int distance = (int)((pX-roleStartPX)/32.0F) * 10;
		
		if (distance >= 0) {
			// The text and its right alignment are refreshed only when the value changes.
			if (distance != mMeter) {
				mHudMenu.remainTimeText.setText(String.valueOf(distance) + "m", true);
				//调整distanceBar的位置
				mHudMenu.remainTimeText.setPosition(mHudMenu.mSpriteTimeLevelBar.getX()+
						mHudMenu.mSpriteTimeLevelBar.getWidth()
						- mHudMenu.remainTimeText.getWidth() - 20*CommonConst.RATE_SMALL_VALUE, 
						mHudMenu.scoreText.getY());
				mMeter = distance;
			}
		}
	}
	
	/**
	 * 初始化地图
	 */
	private void initializeTileMap() {
		// The map's game info sets driftCount, so the entities are read first.
		initializeGameEntity();
		
		// Drift sprites go on layer 0; deleteDrift must be given the same layer index.
		createDrift(driftCount, 0);
		
		setBackgroundLayer();
		
		setForegroundLayer();
	}
	
	/**
	 * Puts the TMX background layer on layer 0 and builds a parallax background from two sprites:
	 * a full-screen back image 3 pixels taller than the camera, and a front strip anchored to the
	 * bottom of the screen.
	 */
	private void setBackgroundLayer() {
		/** ParallaxBackground 相对于镜头的移动,*/
		parallaxBackground = new ParallaxBackground2d(0.0f, 0.0f, 0.0f);
		
		/** tmx 背景层 设置为滚动*/
		backgroundLayer = mTMXTiledMap.getTMXLayers().get(Const.TileMap.LAYER_BACKGROUND);
		backgroundLayer.setScale(mTiledMapScale);
		// Scaling about the origin keeps each tile at scaled coordinates from (0, 0), which is
		// where the physics bodies and sprites built from the same scale sit.
		backgroundLayer.setScaleCenter(0.0F, 0.0F);
		/** 背景地图在最下面*/
		getLayer(0).addEntity(backgroundLayer);
		
		final TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
		
		/**远景背景图*/
		final TextureRegion textureRegionFront = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_FORE_BACKGROUND.mKey);
		/**
		 * 设置背景图, 高度 + 3
		 */
		parallaxBackground.addParallaxEntity(
				new ParallaxBackground2d.ParallaxBackground2dEntity(
						0.0F, 
						0.0F,
						new Sprite(0.0F ,0.0F, 
								CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT + 3.0F,
								textureRegion),
								true, false, true));
		
		// The front strip's y is the camera height minus its scaled height, which places its
		// bottom edge at the bottom of the screen.
		frontSprite = new Sprite(0.0F, 
				CommonConst.CAMERA_HEIGHT - textureRegionFront.getHeight()*mTiledMapScale,
				textureRegionFront.getWidth()*mTiledMapScale, 
				textureRegionFront.getHeight()*mTiledMapScale,
				textureRegionFront);
		// The front strip gets a factor of -12 * scale and the back image 0, so only the front
		// moves with the camera.
		parallaxBackground.addParallaxEntity(
				new ParallaxBackground2d.ParallaxBackground2dEntity(
						-12.0F*mTiledMapScale, 
						0.0F, frontSprite,
						true, false, true));
		
		parallaxBackground.setParallaxValue(0.0F, 0.0F); //设置相对于camera的偏移值
		
		this.setBackground(parallaxBackground);
	}
	
	private void setForegroundLayer() {
		// The foreground tiles go on the top layer, so they are drawn over the role and the coins.
		foregroundLayer = mTMXTiledMap.getTMXLayers().get(Const.TileMap.LAYER_FOREGROUND);
		foregroundLayer.setScale(mTiledMapScale);
		foregroundLayer.setScaleCenter(0.0F, 0.0F);
		getTopLayer().addEntity(foregroundLayer);
	}
	
	private void initializeGameEntity() {
		// Reads the coin layer cell by cell: plain tiles become static sprites on the stone layer,
		// tiles typed MONEY become coin entities stored by row and column, and other typed tiles
		// are skipped. The object groups are read afterwards, so the coin total is complete before
		// the game info uses it.
		treasureEntity = new TreasureEntity[CommonConst.MAP_ARRAY_Y][CommonConst.MAP_ARRAY_X];
		for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i++) {
			for (int j = 0; j < CommonConst.MAP_ARRAY_X; j++) {
				// getTMXTile takes the column first and then the row.
				final TMXTile pTMXtile = tmxLayer.getTMXTile(j, i);
				final int type = pTMXtile.getGlobalTileID();
				
				// A global tile id of 0 is an empty cell in the TMX format.
				if (type > 0) {
					final TMXProperties<TMXTileProperty> tmxTileProperties = mTMXTiledMap.getTMXTileProperties(type);
					if (tmxTileProperties == null) {
						final BaseSprite baseSprite = new BaseSprite(pTMXtile.getTileX()*mTiledMapScale, 
								pTMXtile.getTileY()*mTiledMapScale, 
								mTiledMapScale, 
								pTMXtile.getTextureRegion(), false);
						
						getLayer(mStoneLayerIndex).addEntity(baseSprite);
					} else {
						final HashMap<String, String> properties = new HashMap<String, String>();
						
						// Tile properties are flattened into a map; a repeated name keeps its last
						// value.
						for (int k = 0; k < tmxTileProperties.size(); k++) {
							final  TMXTileProperty tmxObjPro = tmxTileProperties.get(k);
			                properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
						}
						
						final String TYPE = properties.get(Const.TileProperty.TYPE);
						
						if (TYPE != null && !TYPE.equals("")) {
							if (TYPE.equals(Const.TileProperty.MONEY)) {
								// A MONEY tile without a numeric SCORE or MONEY_ID makes parseInt
								// throw, and nothing in this method catches it.
								final int score = Integer.parseInt(properties.get(Const.TileProperty.SCORE));
								mCountScore += score;
								int id = Const.getMoneyID(Integer.parseInt(properties.get(Const.TileProperty.MONEY_ID)));
								
								final TreasureEntity treasure = new TreasureEntity(Const.TREASURE_TYPE.MONEY, score, 
										pTMXtile.getTileX()*mTiledMapScale, pTMXtile.getTileY()*mTiledMapScale, 
										mTreasureLayerIndex,
										this, 
										mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_GOLD_ALL.mKey).clone(), 
										mTiledMapScale, id);
								// Each coin builds its sprites on the treasure layer before it is
								// stored in the grid.
								treasure.createEntity();
								treasureEntity[i][j] = treasure;
							} 
						}
					}
				}
			}
		}
		
		// Counts only surface objects, so surface indices run 0, 1, 2 in map order regardless of
		// the other objects between them.
		int nObjCount = 0;
		
		for (int i = 0; i < mTMXTiledMap.getTMXObjectGroups().size(); i++) {
			final TMXObjectGroup tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(i);
			for (int j = 0; j < tmxObjGroup.getTMXObjects().size(); j++) {
				final TMXObject tmxObj = tmxObjGroup.getTMXObjects().get(j);
				
				final String objName = tmxObj.getName();
				
				//角色位置
				if (objName.equals(Const.NAME.ROLE)) {
					initializeRole(tmxObj, mRoleLayerIndex);
				} else if (objName.equals(Const.NAME.CAMERA)) {
					initializeCamera(tmxObj, mRoleLayerIndex);
				} else if (objName.equals(Const.NAME.SURFACE)) {
					initializeSurface(tmxObj, nObjCount);
					nObjCount++;
				} else if (objName.equals(Const.NAME.GAMEINFO)) {
					initializeGameInfo(tmxObj);
				} else if (objName.equals(Const.NAME.DYNAMIC_DIALOG)) {
					// A dialog zone whose type is not an integer is logged and skipped.
					try {
						String objType = tmxObj.getType();
						int dType = Integer.parseInt(objType);
						float dX = tmxObj.getX()*mTiledMapScale;
						float dY = tmxObj.getY()*mTiledMapScale;
						float dWidth = tmxObj.getWidth()*mTiledMapScale;
						float dHeight = tmxObj.getHeight()*mTiledMapScale;
						
						DynamicDialog dd = new DynamicDialog(dType, dX, dY, dWidth, dHeight);
						mDynamicDialog.add(dd);
					} catch (Exception e) {
						Log.e("GameScene_Error", e.getMessage());
					}
				}
			}
		}
		
		// The soul sprite stays hidden on the top layer until playSoul positions and shows it.
		soulSprite = new BaseSprite(0,0,mTiledMapScale,mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_SOUL.mKey),false);
		soulSprite.setVisible(false);
		getTopLayer().addEntity(soulSprite);	
	}
	
	/**
	 * Creates the role from the map object, using ROLE_SPEED_X or 3 if that is missing or invalid
	 * and a fixed vertical speed of 6; it then bounds the smooth camera to the map and makes it
	 * chase a small invisible rectangle.
	 */
	private void initializeRole(TMXObject pTmxObj, int pLayerIndex) {
		final HashMap<String, String> properties = new HashMap<String, String>();
		
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
			final TMXObjectProperty tmxObjPro = pTmxObj
					.getTMXObjectProperties().get(k);
            
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		final float PX = pTmxObj.getX()*mTiledMapScale;
		
		final float PY = pTmxObj.getY()*mTiledMapScale;
		
		float speedX = 3.0F;
		float speedY = 6.0F;
		
		try {
			speedX = Float.parseFloat(properties
					.get(Const.NAME.ROLE_SPEED_X));
		} catch (Exception e) {
			Log.e("initializeRole_Error", e.toString());
		}
		
		//m角色对象
		roleEntity = new RoleEntity(mPhysicsWorld,  
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_ROLE.mKey).clone(),
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_MEMBANE.mKey), 
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_ROLE_JUMP.mKey),
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_RUN_FLAHS.mKey), 
				PX, PY, 
				this, pLayerIndex, mTiledMapScale);
		roleEntity.createRole(speedX, speedY);
		// Starting x for the distance readout.
		roleStartPX = roleEntity.roleSprite.getX();
		
		((SmoothCamera) mContext.getEngine().getCamera()).setBounds(0, CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
		((SmoothCamera) mContext.getEngine().getCamera()).setMaxVelocityX(CommonConst.MAP_WIDTH);
		((SmoothCamera) mContext.getEngine().getCamera()).setMaxVelocityY(CommonConst.MAP_HEIGHT);
		((SmoothCamera) mContext.getEngine().getCamera())
				.setBoundsEnabled(true);
		
		//平滑camera的目标对象
		cameraRectangle = new Rectangle(roleEntity.roleSprite.getX(), (CommonConst.MAP_HEIGHT - 5)/2, 
				5, 5);
		cameraRectangle.setVisible(false);
		getBottomLayer().addEntity(cameraRectangle);
		mContext.getEngine().getCamera().setChaseShape(cameraRectangle);
	}
	
	private void initializeCamera(TMXObject pTmxObj, int pLayerIndex) {
		final HashMap<String, String> properties = new HashMap<String, String>();
		
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
			final TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
		
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		final float PX = pTmxObj.getX()*mTiledMapScale;
		final float PY = pTmxObj.getY()*mTiledMapScale;
		// CAMERA_SPEED_X must be present: Float.parseFloat throws on a null or non-numeric value,
		// and it is not caught here.
		final float speedX = Float.parseFloat(properties.get(Const.NAME.CAMERA_SPEED_X));
		float speedY = 0;
		
		cameraEntity = new CameraEntity(PX, PY,
				speedX,
				speedY, pLayerIndex, this,
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY.mKey).clone(), 
				mTiledMapScale);
		cameraEntity.createEntity();
	}
	
	/**
	 * Creates a physics surface from a map object whose type is mapped through
	 * Const.getSurfaceTypeID; SPEED_RATE defaults to 0 when it is missing or invalid, and the use
	 * time is fixed at 1.
	 */
	public void initializeSurface(TMXObject pTmxObj,int pObjIndex) {
		final HashMap<String, String> properties = new HashMap<String, String>();
		
        for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
            final TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
        } 
        
		final float PX = pTmxObj.getX()*mTiledMapScale;
		final float PY = pTmxObj.getY()*mTiledMapScale;
	
		final float Width = pTmxObj.getWidth()*mTiledMapScale;
		final float Height = pTmxObj.getHeight()*mTiledMapScale;
		
		String surfaceType = Const.getSurfaceTypeID(pTmxObj.getType());
		SurfaceEntity surfaceEntity = new SurfaceEntity(mPhysicsWorld, 
				PX, PY, Width, Height, pObjIndex, mTiledMapScale,this,surfaceType);
		surfaceEntity.createSurface();
		
		float speedRate = 0.0F;
		float useTime = 1.0F;
		
		try {
			speedRate = Float.parseFloat(properties.get(Const.NAME.SPEED_RATE));
		} catch (Exception e) {
		}
		
		surfaceEntity.setSpeedRate(speedRate, useTime);
		mSurfaceList.add(surfaceEntity);
	}
	
	/**
	 * Reads level settings: star thresholds as percentages of the map's total coin score, the
	 * drift sprite count, and gravity. Example: a threshold of "60" with a coin total of 500 gives
	 * 300.
	 */
	public void initializeGameInfo(final TMXObject pTmxObj) {
		final HashMap<String, String> properties = new HashMap<String, String>();
		
        for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
            final TMXObjectProperty tmxObjPro = pTmxObj
                    .getTMXObjectProperties().get(k);
            
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
        }
        
        mStarLevel = new int[CommonConst.STAR_NUM];
        
        String levelStar = properties.get(Const.NAME.PROPERTY_STAR_LEVEL);
		// The threshold list is applied only when it has exactly STAR_NUM entries; otherwise every
		// threshold stays 0.
		String[] scoreLevels = levelStar.split(TablePath.SEPARATOR_ITEM_0);
		if (scoreLevels != null) {
			if (scoreLevels.length == CommonConst.STAR_NUM) {
				for (int k = 0; k < CommonConst.STAR_NUM; k ++) {
					mStarLevel[k] = (int)(Integer.parseInt(scoreLevels[k])/100.0F*mCountScore);
				}
			}
		}
		
		// An invalid or missing AIRSHIP_COUNT keeps the default of 5.
		try {
			driftCount = Integer.parseInt(properties.get(Const.NAME.AIRSHIP_COUNT));
		} catch (Exception e) {
			
		}
		
		// GRAVITY must be present and numeric; it replaces the value of 20 that the world was
		// built with in startGame.
		gravity = Float.parseFloat(properties.get(Const.NAME.GRAVITY));
		mPhysicsWorld.setGravity(mImpulse.set(0, gravity));
	}
	
	public void playSounds(Resource.SOUNDTURE pSoundType) {
		// Sounds play only while the global music setting is on.
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playSound(pSoundType);
		}
	}
	
	@Override
	public void loadScene() {
		// This scene is its own touch listener, and touch areas are bound so drags stay with the
		// area they started on.
		setOnSceneTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}
	
	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
		// Each ACTION_DOWN in the batch attempts a flip, so two downs in one batch flip twice and
		// end in the starting orientation; the loop stops once isGameOver is set.
		for (int i = 0; i < touchEvents.size() && !isGameOver; i++) {
			if (touchEvents.get(i).getAction() == TouchEvent.ACTION_DOWN) {
				touchRoleJump();
			} 
		}
	}
	
	/**
	 * True means normal gravity with the role on the lower side; false means inverted gravity.
	 */
	public boolean isTurn = true;
	/**
	 * Cleared when the role leaves a surface and set again when it lands, so only one flip per
	 * airborne phase is allowed, apart from several downs in one batch.
	 */
	boolean enableTurn = true; //能否翻身
	
	/**
	 * Flips only during play while the role is alive. The dust appears on the side being left,
	 * before the flag toggles, and then the sprite, the jump sprite and gravity follow the new
	 * orientation.
	 */
	private void touchRoleJump() {
		if (enableOp && enableTurn && roleEntity != null 
				&& !roleEntity.isDead) {
			showDust(isTurn);
			if (isTurn) {
				isTurn = false;
			} else {
				isTurn = true;
			}
			
			roleEntity.roleSprite.moveUp(isTurn);
			roleEntity.mJumpSprite.setVisible(true);
			setGravityTurnAround(isTurn);
		}
	}
	
	/**
	 * Gravity is written only when its sign differs from the target orientation; both branches
	 * then start the jump animation for that orientation.
	 */
	public void setGravityTurnAround(boolean pIsTurn) {
		if (pIsTurn) {
			if (mPhysicsWorld.getGravity().y < 0) {
				mPhysicsWorld.setGravity(mImpulse.set(0, gravity));
			}
			
			roleEntity.roleJump(pIsTurn);
		} else {
			if (mPhysicsWorld.getGravity().y > 0) {
				mPhysicsWorld.setGravity(mImpulse.set(0, -gravity));
			}
			
			roleEntity.roleJump(pIsTurn);
		}
	}
	
	float dustWidth; 
	float dustHeight;
	
	BaseAnimatedSprite dustSprite;
	
	/**
	 * Centres the dust horizontally on the role. With pIsTurn true, the dust sits at the role's
	 * bottom edge and plays frames 0 to 2; otherwise it sits at the top edge and plays frames 3 to
	 * 5.
	 */
	public void showDust(boolean pIsTurn) {
		final float pX = roleEntity.roleSprite.getX() + (roleEntity.roleSprite.getWidth() 
				- dustWidth)/2.0F;
		float pY;
		
		if (pIsTurn) {
			pY = roleEntity.roleSprite.getY() + roleEntity.roleSprite.getHeight() 
					- dustHeight;
		} else {
			pY = roleEntity.roleSprite.getY();
		}
		
		dustSprite.setPosition(pX, pY);
		dustSprite.setVisible(true);
		
		if (pIsTurn) {
			dustSprite.animate(dustTime, 0, 2, false);
		} else {
			dustSprite.animate(dustTime, 3, 5, false);
		}
	}
	
	/**
	 * Polled every frame during play; hides the dust once its animation has stopped.
	 */
	public void disappearDust() 
	{
		if (dustSprite.isVisible()) {
			if (!dustSprite.isAnimationRunning()) {
				dustSprite.setVisible(false);
			}
		}
	}
	
	/**
	 * Caches the dust sprite's size for showDust, which needs it before the first tap.
	 */
	private void setDustPic(Scene pScene) {
		dustSprite = new BaseAnimatedSprite(0, 0, 0.6F*mTiledMapScale, mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_DUST.mKey),false);
		dustSprite.setCurrentTileIndex(0);
		dustSprite.setVisible(false);
		pScene.getLayer(mDustIndex).addEntity(dustSprite);
		dustWidth = dustSprite.getWidth();
		dustHeight = dustSprite.getHeight();
	}
	
	// 尘土动画每帧的时间
	long dustTime[] = { 200, 200, 200 };
	
	/**
	 * A centre-distance test on both axes against mCollideLimitDistance; the role must already
	 * exist.
	 */
	private boolean checkCollides(float pX, float pY, float pWidth, float pHeight) {
		float centerx = roleEntity.roleSprite.getX() + roleEntity.roleSprite.getWidth()/2.0F;
		float centery = roleEntity.roleSprite.getY() + roleEntity.roleSprite.getHeight()/2.0F;
		
		float sprite_centerx = pX + pWidth/2.0F;
		float sprite_centery = pY + pHeight/2.0F;

		return (Math.abs(sprite_centerx - centerx) <= mCollideLimitDistance && Math
				.abs(sprite_centery - centery) <= mCollideLimitDistance);
	}
	
	private String getDynamicDialogText(int pType) {
		
		Resources res = mContext.getResources();
		// A negative resource id gives an empty dialog line instead of a lookup.
		int id = Const.getTextId(pType);
		return id < 0 ? "" : res.getString(id);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	public void driveMole() {
	}

	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	/**
	 * 设置menu点击状态
	 */
	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}

	@Override
	public void enableHud() {
		// The only effect here is to show the HUD when it exists.
		if (isTimeLimitedPlaying) {
			if (CommonConst.GAME_MUSIC_ON) {
			}
		}
		
		if(mHudMenu != null && mHudMenu.mHud != null){
			this.mHudMenu.mHud.setVisible(true);
		}
		
	}
	@Override 
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	@Override
	public void clearContextMenu() {
		// Clears the menu with the GAME status.
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}

	@Override
	public void showContextMenu() {
		// The first open creates the menu; later opens reload the same instance before showing it
		// again.
		disableHud();
		if(mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine().getCamera(), mContext);
			this.setChildScene(mContextMenuScene, false,true, true);
		} else {
			mContextMenuScene.loadScene(false);
	        this.setChildScene(mContextMenuScene, false,true, true);
		}
		
	}

	@Override
	public void disableHud() {
		if (isTimeLimitedPlaying) {
		}

		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(false);
		}
		
	}
	
	/***
	 * 设置返回标识菜单
	 */
	public String menuBackType = "";
	/***
	 * 按menu back 到 levelscene
	 */
	private boolean mMenuBackToUp = false;
	/**
	 * The chase target is switched to topRectangle only on the first poll of an exit.
	 */
	private boolean isFirstUpdateBack = true;
	
	/**判断当前界面是否可刷新*/
	private boolean isUpdate = false;
	/**
	 * Menu exit: destroys the HUD, stops sound and play, and marks the exit "B";
	 * checkBackToUpScene finishes the exit once the camera has returned to the origin.
	 */
	@Override
	public void backToUpMenu() {
		disableHud();
		if (mHudMenu != null)
			mHudMenu.destroy();
		setZoom(false);
		stopSound();
		this.isUpdate = true;
		this.enableOp = false;
		mMenuBackToUp = true;
		menuBackType = "B";
	}

	@Override
	public void rePlayGame() {
		disableHud();
		isChildSceneClick = true;
		stopSound();
		setZoom(false);
		this.isUpdate = true;
		this.enableOp = false;
		mMenuBackToUp = true;
		menuBackType = "R";
	}
	
	/**
	 * Switches the chase target to topRectangle at the map origin, then waits each frame until the
	 * camera's top-left reaches (0, 0) before handling the exit exactly once.
	 */
	private void checkBackToUpScene() {
		if (mMenuBackToUp) {
			if (isFirstUpdateBack) {
				changeChaseShape(true);
				isFirstUpdateBack = false;
				
			}
			
			float cameraMinX = mContext.getEngine().getCamera().getMinX();
			float cameraMinY = mContext.getEngine().getCamera().getMinY();

			if (cameraMinX <= 0 && cameraMinY <= 0) {
				mMenuBackToUp = false;
				isUpdate = false;
				this.replayGameByContext();
			}
		}
	}
	
	/**
	 * Tears down the bodies first, then acts on the exit letter: "R" restarts the level, "N"
	 * advances insideIndex by one and starts it, and "B" returns to the sub-level screen. Any
	 * other letter only tears down.
	 */
	public void replayGameByContext() {
		disableHud();
		destroyBody();
		if (menuBackType.equals("R")) {
			mContext.startNextLevel();
		}else if (menuBackType.equals("N")) {
			mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
			mContext.startNextLevel();
		} else if (menuBackType.equals("B")) {
			mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
			mContext.resetGameScene();
		}
	}

	@Override
	public void onMenuBtn() {
		backToUpMenu();
	}

	@Override
	public void onReplayBtn() {
		rePlayGame();
	}

	@Override
	public void onNextLevelBtn() {
		setNextLevel();
	}
	
	/**
	 * Next-level exit marked "N", handled the same way as the other exits.
	 */
	public void setNextLevel() {
		disableHud();
		stopSound();
		menuBackType = "N";
		this.isUpdate = true;
		this.enableOp = false;
		mMenuBackToUp = true;
	}
	
	@Override
	public void onTextDialogOKBtn() {
		// The HUD is shown again before the status check; only the start hint's OK leads to the
		// intro.
		enableHud();

		switch (mStatus) {
		case GAME_START_DIALOG:
			setStart();
			break;
		default:
			break;
		}
		
		
		isChildSceneClick = true;
	}

	/**
	 * 游戏结束时调用
	 * 
	 * @param pIsPass
	 *            false:game over, true: game pass
	 * 
	 */
	public void showGameOverDialog(final boolean pIsPass) {
		// The enableOp guard lets only the first end event of a run open the dialog, so a pass and
		// a death in the same step cannot both open one.
		setZoom(false);
		
		if (enableOp) {
			cameraEntity.setFlyStop();
			changeChaseShape(true);
			enableOp = false;
			if (pIsPass) {
				playSounds(Resource.SOUNDTURE.SOUND_PASSLEVEL);
			}

			mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
			// Saving happens before maxScore is read, so a new record is already included in the
			// best score the dialog shows.
			saveGameInfo(mScore, pIsPass);
			
			int maxScore = mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);

			mStatus = ChildSceneStatus.GAME_NEXLLEVEL;
			
			boolean isThreeBtn = true;
			// The next-level button is dropped on a failure and on the last stage, whose
			// insideIndex equals LevelInfo[mode][0] - 1.
			if (insideIndex == PortConst.LevelInfo[Const.GAME_MODEID][0] - 1) {
				isThreeBtn = false;
			}
			if (!pIsPass) {
				isThreeBtn = false;
			}
			
			GameOverDialog gameOverDialog = new GameOverDialog(
					mContext.getEngine().getCamera(), mContext,
					isThreeBtn, pIsPass, String.valueOf(level+1) + "-" + String.valueOf(insideIndex+1), maxScore, mScore, false,
					mContext.getMGameInfo().getStarClassification(mStarLevel, mScore),
					mContext.getMGameInfo().getStarClassification(mStarLevel, maxScore));
			setChildScene(gameOverDialog, false, true, true);

			disableHud();
		}
	}
	
	/**
	 * 过关时保存分数、星级并开启下一关
	 */
	private void saveGameInfo(int pScoreValue, boolean pIsPass) {
		// Only a pass saves: the score, the star rating for that score and the unlock of the
		// following stage are written, and then the game info is persisted.
		if (pIsPass) {
			mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, pScoreValue);
			int star = mContext.getMGameInfo().getStarClassification(mStarLevel, pScoreValue);
			mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, star);
			mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex+1, true);
			mContext.getMGameInfo().saveGameInfo(mContext);
		}
	}
	
	///////////////////////////////////////////////////////////
	public int getmScore() {
		return mScore;
	}

	public void setmScore(int mScore) {
		this.mScore = mScore;
	}

	public HUD getmHud() {
		return mHudMenu.mHud;
	}

	public void setmHud(HUD mHud) {
		mHudMenu.mHud = mHud;
	}
	
	public HUD getHud() {
		return mHudMenu.mHud;
	}
	
	////////////////////////////////////////////////////////
	@Override
	public void setTargetPosition() {
		// Makes the camera chase the role's rectangle again.
		changeChaseShape(false);
	}
	
	/**
	 * Centre-distance test with a limit scaled by the map; 70 at scale 0.5 allows 35 pixels on
	 * each axis. It is always false once the role is dead.
	 */
	private boolean checkCollides(Shape valuableSprite, float pLimitDistance) {
		if (roleEntity != null && !roleEntity.isDead) {
			float limitDistance = pLimitDistance*mTiledMapScale;
			
			float role_centerx = roleEntity.roleSprite.getX()
					+ roleEntity.roleSprite.getWidth() / 2;
			float role_centery = roleEntity.roleSprite.getY()
					+ roleEntity.roleSprite.getHeight() / 2;

			float sprite_centerx = valuableSprite.getX() + valuableSprite.getWidth() / 2;
			float sprite_centery = valuableSprite.getY() + valuableSprite.getHeight() / 2;
			
			return (Math.abs(sprite_centerx - role_centerx) <= limitDistance && Math
					.abs(sprite_centery - role_centery) <= limitDistance);
		} else {
			return false;
		}
		
		
	}
	
	//记录camera的偏移坐标
	public Rectangle cameraRectangle;
	//游戏停止时camera追踪的矩形
	public Rectangle topRectangle;
	
	public void initTopRectangle() {
		// An invisible 50x50 target at the origin; when the camera chases it, the camera moves to
		// the top-left corner that checkBackToUpScene waits for.
		topRectangle = new Rectangle(0.0F, 0.0F, 50.0F, 50.0F);
		topRectangle.setVisible(false);
		getBottomLayer().addEntity(topRectangle);
	}
	
	public void changeChaseShape(boolean pIsStopGame) {
		// True aims the camera at topRectangle, false at cameraRectangle.
		if (pIsStopGame) {
			mContext.getEngine().getCamera().setChaseShape(topRectangle);
		} else {
			mContext.getEngine().getCamera().setChaseShape(cameraRectangle);
		}
	}
	
	///////////////////////////////////////////////////////
	public BaseAnimatedSprite startGamePic;
	
	/**
	 * Shows a score popup at the given scene point and flies it to just below the HUD score over
	 * 0.8 s, fading from 1 to 0.05 and scaling from 0.5 to 0.8, then hides it.
	 */
	private void createTextAddScore(String pPoint, float pX, float pY) {
		mAddScoreText.setText(pPoint);
		mAddScoreText.setVisible(true);
		
		mAddScoreText.setPosition(pX, pY);

	    // Clearing earlier modifiers lets a new coin restart the popup instead of stacking
	    // animations on the same text.
	    mAddScoreText.clearShapeModifiers();
	    
	    // mAddScoreText lives in the scene but scoreText is in the HUD. Adding the camera origin turns
	    // the HUD position into scene coordinates.
	    final float toPX = mContext.getEngine().getCamera().getMinX() + mHudMenu.scoreText.getX();
	    final float toPY = mContext.getEngine().getCamera().getMinY() + mHudMenu.scoreText.getY()
	    		+ mHudMenu.scoreText.getHeight() + 2.0F*CommonConst.RATE_SMALL_VALUE;
	    		
	    mAddScoreText.addShapeModifier(new ParallelShapeModifier(
		    		new IShapeModifier.IShapeModifierListener() {
		    			
		    			@Override
		    			public void onModifierFinished(IModifier<IShape> pModifier,
		    					IShape pItem) {
		    				mAddScoreText.setVisible(false);
		    			}
		    		}, 
		    		new MoveModifier(0.8F, pX, toPX, pY, toPY),
		    		new AlphaModifier(0.8F, 1.0F, 0.05F),
		    		new ScaleModifier(0.8F,0.5F,0.8F)));

	}
	
	/**
	 * 退出游戏时, 销毁地图上所有对象
	 */
	public void destroyBody() {
		// Teardown order: the role body, then the surface bodies with the list cleared, then the
		// coin entities with the grid released. The world is unregistered before dispose so it is
		// never stepped after disposal, and finally the drift sprites and tile layers are
		// detached.
		if (roleEntity != null && roleEntity.roleBody != null) {
			roleEntity.destroyBody(mPhysicsWorld);
		}
		
		for (int i = 0; i < mSurfaceList.size(); i ++) {
			SurfaceEntity entity = mSurfaceList.get(i);
			if (entity.surfaceBody != null) {
				entity.destroyBody();
			}
		}
        mSurfaceList.clear();
		
		for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i ++) {
			for (int j = 0; j < CommonConst.MAP_ARRAY_X; j ++) {
				if (treasureEntity[i][j] != null) {
					treasureEntity[i][j].removeEntity();
				}
			}
		}
		treasureEntity = null;
		
		unregisterUpdateHandler(mPhysicsWorld);
		mPhysicsWorld.dispose();
		
		deleteDrift(0);
		getLayer(0).removeEntity(backgroundLayer);
		getTopLayer().removeEntity(foregroundLayer);
	}
	
	/**
	 * 检测是否和Surface Body碰撞,并返回碰撞类型
	 * @param body1
	 * @param body2
	 * @param pBodyType
	 * @return
	 */
	private int checkSurfaceBody(Body body1, Body body2, String pBodyType) {
		/** value type
		* -1 : 无匹配
		* 1 : 4 和 身体碰撞
		* 2 : 身体和 4 碰撞
		* 
		* 3 : 6 和 身体碰撞
		* 4 : 身体和 6 碰撞
		* 
		* 5 : 7 和 身体碰撞
		* 6 : 身体和 7 碰撞
		* 
		* 7 : 8 和 身体碰撞
		* 8 : 身体和 8 碰撞
		* 
		* 9 : 9 和 身体碰撞
		* 10 : 身体和 9 碰撞
		* 
		* 11 : 5 和 身体碰撞
		* 12 : 身体和 5 碰撞
		*/	
			if (body1.getUserData() != null && body2.getUserData() != null) {
				// Body user data is a string of the form "type,index"; only the part before the
				// first comma is compared, and the first matching pair in the chain decides the
				// code.
				String bodyType0 = ((String) body1.getUserData()).split(",")[0];
				String bodyType1 = ((String) body2.getUserData()).split(",")[0];

				if (bodyType0.equals(Const.GameBodyType.SURFACE) && bodyType1.equals(pBodyType)) {
					return 1;
				} else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.SURFACE)) {
					return 2;
				} else if (bodyType0.equals(Const.GameBodyType.ACCELERATOR) && bodyType1.equals(pBodyType)) {
					return 3;
				} else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.ACCELERATOR)) {
					return 4;
				} else if (bodyType0.equals(Const.GameBodyType.REDUCER) && bodyType1.equals(pBodyType)) {
					return 5;
				} else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.REDUCER)) {
					return 6;
				} else if (bodyType0.equals(Const.GameBodyType.PASS) && bodyType1.equals(pBodyType)) {
					return 7;
				}  else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.PASS)) {
					return 8;
				} else if (bodyType0.equals(Const.GameBodyType.TRAP) && bodyType1.equals(pBodyType)) {
					return 9;
				}  else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.TRAP)) {
					return 10;
				} else if (bodyType0.equals(Const.GameBodyType.BARRIER) && bodyType1.equals(pBodyType)) {
					return 11;
				}  else if (bodyType0.equals(pBodyType) && bodyType1.equals(Const.GameBodyType.BARRIER)) {
					return 12;
				} 
			}
		return -1;
	}

	public void setZoom(boolean pIsZoom) {
	}

	public void createDrift(int pCount, int pLayerIndex) {
		// Each drift sprite uses its own clone of the start animation texture and is tracked so
		// that deleteDrift can remove it.
		for (int i = 0; i < pCount; i++) {
			final DriftingSprite driftSpr = new DriftingSprite(0 , 0, mTiledMapScale, 40,
					mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_START.mKey).clone(), false, 3);
			getLayer(pLayerIndex).addEntity(driftSpr);
			driftSpriteList.add(driftSpr);
		}	
	}
	
	public void deleteDrift(int pLayerIndex) {
		// Removes the tracked drift sprites from the given layer.
		for (int i = 0; i < driftSpriteList.size(); i ++) {
			getLayer(pLayerIndex).removeEntity(driftSpriteList.get(i));
		}
	}

	/**
	 * Inner Type
	 */
	public enum ChildSceneStatus {
		/**
		 * Dialog and menu states; onTextDialogOKBtn acts only on GAME_START_DIALOG.
		 */
		UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG, GAME_OVER_FAIL, 
		GAME_OVER_OK, GAME_NEXLLEVEL, GAME_PASSALLLEVEL, GAME_PASSALLLEVEL_LITE
	};
	
	
}
