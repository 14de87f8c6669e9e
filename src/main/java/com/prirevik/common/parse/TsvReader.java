package com.prirevik.common.parse;

import com.prirevik.common.logging.Logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

/**
 * A reader for tab-separated files. A quoted cell may contain tabs and line breaks, and a doubled quote mark inside a quoted cell
 * stands for a single quote mark.
 */
public final class TsvReader {

    static {
        new TsvReader();
        Logs.forCaller();
    }

    /**
     * Reads a TSV file. The first row fills the header labels (its first cell is skipped), the first cell of each later row fills
     * the left labels, and the other cells fill the data, padded with empty strings up to the header width; cells beyond it are
     * dropped. Note that the given reader will be closed by this method before it returns.
     */
    public static void readTsv(BufferedReader in, List<String> headerLabels, List<String> leftLabels, List<String> data) {
        // The output lists are replaced, not appended to, so they must be mutable.
        headerLabels.clear();
        leftLabels.clear();
        data.clear();

        try {

            StringBuilder cellBuilder = new StringBuilder();

            int c;

            //////////////////////////////
            // Read the first header row, adding to it all the labels that we encounter

            boolean inQuote = false;
            // These flags carry over into the data loop. A CR that ends the header leaves
            // lastWasCR set, so a following LF is skipped there.
            boolean lastWasQuote = false;
            boolean lastWasCR = false;
            int columnNumber = 0;

            // Breaking the inner loop returns here so that lastWasCR is cleared after any
            // character other than a CR.
            rowLoop: for (;;) {

                // Each pass starts with no pending carriage return
                lastWasCR = false;

                for (;;) {
                    // read() returns one UTF-16 unit or -1, so the char casts below lose nothing.
                    c = in.read();
                    if (-1 == c) {
                        break rowLoop;
                    } else if (inQuote) {
                        if (34 == c) {
                            inQuote = false;
                            lastWasQuote = true;
                            break;
                        } else if (13 == c) {
                            cellBuilder.append('\n');
                            lastWasCR = true;
                        } else if (10 == c && lastWasCR) {
                            break;
                        } else if (10 == c) {
                            cellBuilder.append('\n');
                        } else {
                            cellBuilder.append((char)c);
                            break;
                        }
                    } else if ('\"' == c) {
                        // A quote right after a closing quote is a doubled quote: one quote mark
                        // is kept and quoting reopens. Example: "a""b" reads as a"b. A quote mark
                        // opens quoting even in the middle of a cell.
                        if (lastWasQuote) {
                            cellBuilder.append('\"');
                        }
                        inQuote = true;
                        lastWasQuote = false;
                    } else if ('\r' == c) {
                        lastWasQuote = false;
                        lastWasCR = true;
                        // A CR ends the header with lastWasCR still set, so an LF after it is not
                        // read as an empty row.
                        break rowLoop;
                    } else if ('\n' == c) {
                        lastWasQuote = false;
                        break rowLoop;
                    } else {
                        if ('\t' == c) {
                            // The first header cell sits above the left labels and is dropped.
                            // Example: key<TAB>A<TAB>B gives the labels A and B.
                            if( columnNumber > 0 ) {
                                headerLabels.add(cellBuilder.toString());
                            }
                            cellBuilder.setLength(0);
                            columnNumber++;
                        } else {
                            cellBuilder.append((char)c);
                        }
                        lastWasQuote = false;
                    }
                }
            }

            // The last header cell has no tab after it. A header with no tab at all gives no
            // labels and a column count of 1.
            if( columnNumber > 0 ) {
                headerLabels.add(cellBuilder.toString());
            }
            cellBuilder.setLength(0);

            // Finished with header labels
            //////////////////////////////
            
            final int columnCount = headerLabels.size() + 1;
            // Column 0 is the left label. Cells 1 to columnCount-1 go to data and later cells are
            // dropped, so every row adds exactly headerLabels.size() data entries, in row-major
            // order.
            int cellNumber = 0;

            for (;;) {

                c = in.read();

                if (-1 == c) {
                    break;
                }

                if (inQuote) {
                    if (34 == c) {
                        inQuote = false;
                        lastWasQuote = true;
                    } else if (13 == c) {
                        cellBuilder.append('\n');
                        lastWasCR = true;
                        continue;
                    } else if (10 == c) {
                        if (!lastWasCR) {
                            cellBuilder.append('\n');
                            continue;
                        }
                    } else {
                        cellBuilder.append((char)c);
                    }
                    lastWasCR = false;
                    continue;
                }

                if ('\"' == c) {
                    if (lastWasQuote) {
                        cellBuilder.append('\"');
                    }
                    inQuote = true;
                    lastWasCR = false;
                } else if ('\r' == c) {
                    // Every row end pads out to the full width. An empty line in the middle
                    // becomes a row with an empty left label and all-empty data.
                    if (cellNumber == 0) {
                        leftLabels.add(cellBuilder.toString());
                    } else if (cellNumber < columnCount) {
                        data.add(cellBuilder.toString());
                    }
                    for (++cellNumber; cellNumber < columnCount; ++cellNumber) {
                        data.add("");
                    }
                    cellBuilder.setLength(0);
                    cellNumber = 0;
                    lastWasCR = true;
                } else if ('\n' == c) {
                    // An LF right after a CR belongs to the same line break.
                    if (lastWasCR) {
                        lastWasCR = false;
                    } else {
                        if (cellNumber == 0) {
                            leftLabels.add(cellBuilder.toString());
                        } else if (cellNumber < columnCount) {
                            data.add(cellBuilder.toString());
                        }
                        for (++cellNumber; cellNumber < columnCount; ++cellNumber) {
                            data.add("");
                        }
                        cellBuilder.setLength(0);
                        cellNumber = 0;
                    }
                } else {
                    if ('\t' == c) {
                        if (cellNumber == 0) {
                            leftLabels.add(cellBuilder.toString());
                        } else if (cellNumber < columnCount) {
                            data.add(cellBuilder.toString());
                        }
                        cellNumber++;
                        cellBuilder.setLength(0);
                    } else {
                        cellBuilder.append((char)c);
                    }
                    lastWasCR = false;
                }
                lastWasQuote = false;
            }

            // Input with no final line break still gives its last row. An empty line at the very
            // end is not a row.
            if (cellNumber == 0) {
                String keyString = cellBuilder.toString();
                // Returning here still runs the finally block, which closes the reader.
                if (keyString.isEmpty()) {
                    // Nothing after the last row
                    return;
                }
                leftLabels.add(keyString);
            } else if (cellNumber < columnCount) {
                data.add(cellBuilder.toString());
            }

            // Pad missing cells with empty strings
            for (++cellNumber; cellNumber < columnCount; ++cellNumber) {
                data.add("");
            }

        } catch (IOException ioe) {
            // IO errors surface as the unchecked ParseException; errors from closing are ignored.
            throw new ParseException(ioe);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
    
    /**
     * Returns the package of the given class, or of the given object's class, as a slash-separated path ending in '/'.
     */
    public static String packagePathOf(Object o) {
        // A Class argument gives that class's package, not java/lang/. Example: any class in
        // com.prirevik.common.parse gives com/prirevik/common/parse/.
        return (o instanceof Class<?> ? ((Class<?>)o).getPackage() : o.getClass().getPackage()).getName().replace('.', '/') + '/';
    }
}
