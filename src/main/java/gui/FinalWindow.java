/*
 * Shows a borderless, partly transparent black window with a game over title, a credits text and a
 * button that ends the program. Closing the window also exits the program.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class FinalWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;

	public FinalWindow(int x, int y, int width, int height) {
		super();
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setBounds(x, y, width, height);

		contentPane = new JPanel();
		contentPane.setBackground(Color.BLACK);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Must happen before the frame is shown, since an undecorated state cannot change on a
		// displayable frame, and the opacity below is only allowed on undecorated frames.
		this.setUndecorated(true);
		setOpacity(0.8f);
		toFront();
		setVisible(true);
		
		// The frame is already visible here, so the content is added afterwards and laid out by
		// the validate call at the end.
		setContentPane(contentPane);
		this.setBackground(Color.BLACK);

		JLabel lblGameOver = new JLabel("Game Over");
		lblGameOver.setForeground(Color.WHITE);
		lblGameOver.setFont(new Font("Tahoma", Font.BOLD, 24));
		lblGameOver.setHorizontalAlignment(SwingConstants.CENTER);
		
		JLabel lblCredits = new JLabel("<html><body align=\"center\">Credits" + 
				"<br><br>"+
				"Anna Muster<br>"+
				"Berta Beispiel<br>"+
				"Carl Sample</body></html>\"");
		lblCredits.setForeground(Color.WHITE);
		lblCredits.setHorizontalAlignment(SwingConstants.CENTER);
		
		JButton btnCloseGame = new JButton("Close Game");
		btnCloseGame.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		
		
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// The title and credits span the full width, and the button is held between fixed gaps of
		// 118 and 131 pixels so it stays centered-ish.
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lblGameOver, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
				.addComponent(lblCredits, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGap(118)
					.addComponent(btnCloseGame, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(131))
		);
		// The title and credits each take a preferred height of 96 and may stretch, followed by a
		// 33 pixel gap, the button and a 26 pixel bottom margin.
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGap(1)
					.addComponent(lblGameOver, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
					.addComponent(lblCredits, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
					.addGap(33)
					.addComponent(btnCloseGame, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(26))
		);
		contentPane.setLayout(gl_contentPane);
		validate();
	}
}
