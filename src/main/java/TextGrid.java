//TextGrid is a class which contains all the elements of a grid

public final class TextGrid
{

  public int totalCols = 0;
  public int totalRows = 0;

  /**
   * Fixed at 50 rows by 5 columns; it never grows.
   */
  private String[][] ary = new String[50][5];

  public TextGrid()
  {
  }

}
