package alterel;

import gui.GameWindow;

import javax.swing.Timer;

import objects.Inventory;
import objects.Player;
import objects.Sandcastle;
import objects.Shop;
import objects.Waterwaves;

/**
 * Owns the model objects and the shared timer, and passes results between the model and the game
 * window.
 */
public class GameMaster {

	private Player player;
	private Shop shop;
	private Sandcastle castle;
	private Waterwaves waves;
	private Timer timer;

	private GameWindow window;

	public GameMaster(String playername, GameWindow gameWindow) {
		player = new Player(playername);

		Inventory shopInventory = new Inventory();
		shop = new Shop("fishershop", shopInventory);

		castle = new Sandcastle();

		// The player starts with 10 pearls.
		player.changePearlsCount(10);

		waves = new Waterwaves();

		// Fires about every 16 ms, roughly 60 ticks per second. No listener is attached here;
		// DrawPanel registers itself on this timer.
		timer = new Timer(16, null);

		window = gameWindow;
	}

	public Timer getTimer() {
		return timer;
	}

	public Player getPlayer() {
		return player;
	}

	public Shop getShop() {
		return shop;
	}

	public Sandcastle getCastle() {
		return castle;
	}

	public Waterwaves getWaves() {
		return waves;
	}

	/**
	 * Fight between wave and castle
	 * 
	 * @return 0 if defense lost, positive value if player won pearls, for
	 *         example 3 if 3 pearls won.
	 */
	public int fight() {
		int def = castle.getDefense();
		int atk = waves.getStrength();

		// A tie goes to the wave: defense 5 against strength 5 loses defense. The panel is updated
		// before the castle model.
		if (def <= atk) {
			window.getGamePanel().getCastlePanel().looseDefense();
			castle.looseDefense();
			if (!castle.checkCastleIsAlive()) {
				window.setGameOverPanel();
			}
			return 0;
		} else {
			// The surplus is paid out and returned. For example, defense 7 against strength 4
			// gives 3 pearls.
			player.winSomePearls(def - atk);
			return def - atk;
		}

	}

	/**
	 * Build wall on the last build floor
	 * 
	 * @param withShell Wall is built with shell or not
	 */
	public void BuildWall(boolean withShell) {
		// Uses the floor the castle panel last built on, so the model wall goes onto the same
		// floor the panel shows.
		int floor = window.getGamePanel().getCastlePanel().getBuildFloor();
		castle.addWall(floor, withShell);
	}
	
	public void refreshInventory(){
		window.refreshInventory();
	}
}
