/*
 * Runs a console game in which players take 1, 2 or 3 stones from a pile and whoever empties it
 * wins, either between two people or against the computer. All state lives in local variables of
 * main. num_stones is the pile, count is a move counter whose parity after each move tells who
 * just moved, and re keeps the outer restart loop going. Every numeric reply goes through readInt,
 * so a non-number becomes 0 and is refused like any other bad count. Each computer move takes the
 * pile's remainder mod 4 when that is nonzero, and otherwise a random 1 or 2.
 */
import java.util.Random;
import java.util.Scanner;

public class NullStone {

	public static void main(String[] args) {
		Random rand = new Random();
		int choice = 0;
		int p = 0;
		int move = 0;
		int count = 1;
		int re = 1;
		int num_stones = 0;
		Scanner scan = new Scanner(System.in);
		System.out.println("**** * * * * **** * * * *");
		System.out.println("Nullstones:  A two player game between you and the " +
				"computer or another person.  Given a pile of stones, each " +
				"player will take turns taking exactly either 1, 2, or 3 " +
				"stones from the pile.  The player who takes the last of " +
				"the stones in the pile wins.  Written by Kim R. Abbot, May 2009.");
		System.out.println("**** * * * * **** * * * *");
		System.out.println("");
		System.out.println("Would you like to play against the computer or " +
				"another human (computer/human)?");

		// Only the first character of the first token counts: a reply starting with 'h' picks the
		// two-person game, and any other reply, including "computer", picks the computer game.
		char ans = scan.next().charAt(0);

		if (ans == 'h') {
			System.out.println("You've chosen to play against another " +
			"human player.");
			while (re != 0) {
				// count restarts at 0 each round, and the prompt shows (count%2)+1, so count 0
				// asks player 1 and count 1 asks player 2.
				count = 0;
				System.out.print("Choose number of stones (I recommend at " +
						"least 10 stons): ");
				num_stones = readInt(scan);
				// A pile of zero or less skips both the game and the restart prompt, so with re
				// unchanged the loop asks for a pile size again.
				if (num_stones <= 0) {
					System.out.println("You must choose at least 1 stone.");
				}
				if (num_stones > 0) {
					while (num_stones > 0) {
						System.out.print("There are " + num_stones + " stones, " +
								"how many will player "+ ((count%2)+1) +" take? ");
						move = readInt(scan);
						// Any value outside 1 to 3, including the 0 that readInt gives for a
						// non-number, is refused without using up the turn, since count only
						// changes in the else branch.
						if (move != 1 && move != 2 & move != 3) {
							System.out.println("You must take 1, 2, or 3 stones.");
						}
						else {
							// A move may take more stones than remain and leave the pile negative,
							// which still counts as taking the last stones. After the increment,
							// an odd count means player 1 just moved: with 5 stones, player 1
							// takes 3 (count 1), then player 2 takes 2 (count 2, pile 0), so
							// Player 2 wins.
							num_stones = num_stones - move;
							count++;
							if (num_stones <= 0 && count%2 == 0) {
								System.out.println("There are 0 stones left. " +
								"Player 2 wins!");
							}
							if (num_stones <= 0 && count%2 == 1) {
								System.out.println("There are 0 stones left. " +
								"Player 1 wins!");
							}
						}
					}
					System.out.print("Restart (y/n)? ");
					ans = scan.next().charAt(0);
					// Only a reply starting with 'y' keeps re at 1; any other reply ends the outer
					// loop and the program.
					if (ans == 'y') {}
					else {
						re = 0;
					}
				}
			}
		}
		else {
			System.out.println("You've chosen to play against the computer.");
			while (re != 0) {
				count = 0;
				System.out.print("Choose number of stones (I recommend at " +
						"least 10 stones): ");
				num_stones = readInt(scan);
				if (num_stones <= 0) {
					System.out.println("You must choose at least 1 stone.");
				}
				if (num_stones > 0) {
					System.out.print("Would you like to move first? (y/n) ");
					ans = scan.next().charAt(0);
					if (ans == 'y') {
						p = 0;
					}
					else {
						p = 1;
					}

					// With the computer first, count starts at 1, so it is even after each
					// computer move and odd after each human move, which is the parity the win
					// checks rely on.
					if (p == 1) {
						count = 1;
						// This draw is used only if the starting pile is a multiple of 4, where
						// values 0 and 1 both take one stone and 2 takes two. The redraw after
						// each such move prepares the value for the next one.
						choice = rand.nextInt(3);
						// Leave a multiple of 4 stones when possible; otherwise take a random amount.
						if (num_stones%4 == 0 && num_stones != 0) {
							if (choice == 0) {
								num_stones--;
								System.out.println("The computer has taken 1 stone.");
							}
							else if (choice == 1) {
								num_stones--;
								System.out.println("The computer has taken 1 stone.");
							}
							else if (choice == 2) {
								num_stones = num_stones - 2;
								System.out.println("The computer has taken 2 stones.");
							}
							else if (choice == 3) {
								num_stones = num_stones - 3;
								System.out.println("The computer has taken 3 stones.");
							}
							choice = rand.nextInt(3);
							count++;
						}
						else if (num_stones%4 == 1) {
							// Remainders 1 to 3 are taken exactly, leaving a multiple of 4: a pile
							// of 10 loses 2 and leaves 8, and a pile of 1 to 3 is emptied at once,
							// which the check below reports as a loss.
							num_stones--;
							System.out.println("The computer has taken 1 stone.");
							count++;
						}
						else if (num_stones%4 == 2) {
							num_stones = num_stones - 2;
							System.out.println("The computer has taken 2 stones.");
							count++;
						}
						else if (num_stones%4 == 3) {
							num_stones = num_stones - 3;
							System.out.println("The computer has taken 3 stones.");
							count++;
						}
						if (num_stones <= 0) {
							System.out.println("There are 0 stones left. Lost!");
						}
						while (num_stones > 0) {
							System.out.print("There are " + num_stones + " stones, how many " +
							"will you take? ");
							move = readInt(scan);
							if (move != 1 && move != 2 & move != 3) {
								System.out.println("You must take 1, 2, or 3 stones.");
							}
							else {
								num_stones = num_stones - move;
								count++;
								// The computer moves only if the human left a positive pile. At
								// zero no branch matches, and a negative pile gives a negative
								// remainder in Java, so none matches either and count stays odd
								// for the win message. For example, from 8 the human takes 3, 5%4
								// is 1, and the computer takes 1 to leave 4.
								if (num_stones%4 == 0 && num_stones != 0) {
									if (choice == 0) {
										num_stones--;
										System.out.println("The computer has taken 1 stone.");
									}
									else if (choice == 1) {
										num_stones--;
										System.out.println("The computer has taken 1 stone.");
									}
									else if (choice == 2) {
										num_stones = num_stones - 2;
										System.out.println("The computer has taken 2 " +
										"stones.");
									}
									else if (choice == 3) {
										num_stones = num_stones - 3;
										System.out.println("The computer has taken 3 " +
										"stones.");
									}
									choice = rand.nextInt(3);
									count++;
								}
								else if (num_stones%4 == 1) {
									num_stones--;
									System.out.println("The computer has taken 1 stone.");
									count++;
								}
								else if (num_stones%4 == 2) {
									num_stones = num_stones - 2;
									System.out.println("The computer has taken 2 stones.");
									count++;
								}
								else if (num_stones%4 == 3) {
									num_stones = num_stones - 3;
									System.out.println("The computer has taken 3 stones.");
									count++;
								}
								if (num_stones <= 0 && count%2 == 0) {
									System.out.println("There are 0 stones left. Lost!");
								}
								if (num_stones <= 0 && count%2 == 1) {
									System.out.println("Congradulations!  You've won!");
								}
							}
						}
					}
					if (p == 0) {
						// With the human first, count starts at 0, so a human move makes it odd
						// and the computer's reply makes it even.
						count = 0;
						// A do-while fits because the pile is known to be positive here, so the
						// human always gets at least one prompt.
						do {
							System.out.print("There are " + num_stones + " stones, how " +
							"many will you take? ");
							move = readInt(scan);
							if (move != 1 && move != 2 & move != 3) {
								System.out.println("You must take 1, 2, or 3 stones.");
							}
							else {
								num_stones = num_stones - move;
								count++;
								// The value used below is the second draw inside the multiple-of-4
								// case; this first draw and the one after the move are overwritten
								// before they are read.
								choice = rand.nextInt(3);
								if (num_stones%4 == 0 && num_stones != 0) {
									choice = rand.nextInt(3);
									if (choice == 0) {
										num_stones--;
										System.out.println("The computer has taken 1 stone.");
									}
									else if (choice == 1) {
										num_stones--;
										System.out.println("The computer has taken 1 stone.");
									}
									else if (choice == 2) {
										num_stones = num_stones - 2;
										System.out.println("The computer has taken 2 " +
												"stones.");
									}
									else if (choice == 3) {
										num_stones = num_stones - 3;
										System.out.println("The computer has taken 3 " +
										"stones.");
									}
									choice = rand.nextInt(3);
									count++;
								}
								else if (num_stones%4 == 1) {
									num_stones--;
									System.out.println("The computer has taken 1 stone.");
									count++;
								}
								else if (num_stones%4 == 2) {
									num_stones = num_stones - 2;
									System.out.println("The computer has taken 2 stones.");
									count++;
								}
								else if (num_stones%4 == 3) {
									num_stones = num_stones - 3;
									System.out.println("The computer has taken 3 stones.");
									count++;
								}
								if (num_stones <= 0 && count%2 == 0) {
									System.out.println("There are 0 stones left. " +
									"Lost!");
								}
								if (num_stones <= 0 && count%2 == 1) {
									System.out.println("Congradulations!  You've won!");
								}
							}
						}while (num_stones > 0);
					}

					System.out.print("Restart (y/n)? ");
					ans = scan.next().charAt(0);
					if (ans == 'y') {	}
					else {
						re = 0;
					}
				}
			}
		}
	}

	// A reply that is not a whole number counts as 0, so the caller refuses it and asks again.
	private static int readInt(Scanner scan) {
		if (scan.hasNextInt()) {
			return scan.nextInt();
		}
		// The rejected token must be consumed, or hasNextInt would keep seeing it and every later
		// read would return 0 without waiting for input.
		scan.next();
		return 0;
	}
}
