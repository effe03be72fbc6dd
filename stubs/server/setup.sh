#!/bin/sh
# Stand-in server setup: points every host name the app's code uses at this machine.
# Usage: stubs/server/setup.sh <outdir>
# Writes <outdir>/hosts (for -Djdk.net.hosts.file), <outdir>/stub-server.p12 (key pair for the
# stand-in, -Dstub.keystore) and <outdir>/stub-trust.p12 (its certificate, for
# -Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=changeit).
# The host names are read from the code at each run, so no tracked file lists them.
set -eu
out=${1:?usage: setup.sh <outdir>}
root=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$out"
pass=changeit

# http(s)://host and "//host (protocol-relative) in the sources; names with a dot and a
# letter top-level label, lower case, no IP literals.
names=$( { grep -rhoE 'https?://[A-Za-z0-9.-]+' "$root/src/main/java" "$root/stubs" || true
           grep -rhoE '"//[A-Za-z0-9.-]+' "$root/src/main/java" "$root/stubs" || true; } |
	sed -E 's#^"?(https?:)?//##; s/\.+$//' | tr 'A-Z' 'a-z' |
	grep -E '^[a-z0-9-]+(\.[a-z0-9-]+)*\.[a-z][a-z0-9-]*$' | sort -u)

list=$(printf 'localhost\n%s\n' "$names")
if [ -f "$out/hosts" ] && [ -f "$out/stub-server.p12" ] && [ -f "$out/stub-trust.p12" ] &&
	[ "$(printf '%s\n' "$list" | sed 's/^/127.0.0.1 /')" = "$(cat "$out/hosts")" ]; then
	exit 0
fi
printf '%s\n' "$list" | sed 's/^/127.0.0.1 /' > "$out/hosts"

san=$(printf '%s\n' "$list" | sed 's/^/dns:/' | tr '\n' ',')ip:127.0.0.1
rm -f "$out/stub-server.p12" "$out/stub-trust.p12" "$out/stub-server.crt"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
	-ext "SAN=$san" -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass $pass -keypass $pass >/dev/null
keytool -exportcert -rfc -alias stub -keystore "$out/stub-server.p12" -storepass $pass -file "$out/stub-server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$out/stub-server.crt" -keystore "$out/stub-trust.p12" \
	-storetype PKCS12 -storepass $pass >/dev/null 2>&1
echo "stub server setup: $(printf '%s\n' "$list" | wc -l) host names in $out/hosts"
