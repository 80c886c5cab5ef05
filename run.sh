#!/usr/bin/env bash
# Starts the tourism guide in MicroEmulator's window: builds the MIDlet if needed, starts the
# stand-in server (stubs/TourismServer.java) on a free 127.0.0.1 port, points the emulator's HTTP
# proxy at it, and stops the stand-in when the window closes.
set -e
cd "$(dirname "$0")"
if [ ! -f target/tourism.jar ] || [ -n "$(find src pom.xml -newer target/tourism.jar -print -quit)" ]; then
    mvn -B -q package -DskipTests
fi
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/emulator.classpath
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java stubs/TourismServer.java "$PORT" &
STUB=$!
trap 'kill $STUB 2>/dev/null' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "target/classes:$(cat target/emulator.classpath)" \
    org.microemu.app.Main --resizableDevice 240 320 --propertiesjad tourism.jad root
